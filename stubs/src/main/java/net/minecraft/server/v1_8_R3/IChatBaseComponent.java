// Stand-in for the Spigot 1.8.8 server.
package net.minecraft.server.v1_8_R3;

import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public interface IChatBaseComponent {
	class ChatSerializer {
		public static IChatBaseComponent a(String json) {
			// Keeps only the text field and drops any style or extra parts.
			Object text = ((Map<?, ?>) new Yaml().load(json)).get("text");
			return new IChatBaseComponent() {
				public String toString() { return String.valueOf(text); }
			};
		}
	}
}
