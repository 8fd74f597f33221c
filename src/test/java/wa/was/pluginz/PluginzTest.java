package wa.was.pluginz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Each test starts the plug-in in the stand-in server, with its data folder in a temporary folder, and types lines.
// PreCommand keeps its tags in static fields, so each test blocks commands of its own.
class PluginzTest {
	
	/**
	 * Usage line expected after an error message: when a pluginz command returns false, the server
	 * sends its usage.
	 */
	private static final String USAGE = "/pluginz <add|remove|addcmd|removecmd> <name> | /pluginz <list|listcmd|reload>";
	
	/**
	 * JUnit gives each test a fresh folder, so a config.yml saved by one test never reaches
	 * another.
	 */
	@TempDir
	File folder;
	
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;
	
	/**
	 * The server names the plug-in's data folder after the name in plugin.yml, so this is where
	 * the plug-in's config lives.
	 */
	private Path config() {
		return new File(folder, "Pluginz/config.yml").toPath();
	}
	
	private void start() throws Exception {
		// Autoflush puts each printed line into out at once, and out is kept across restarts
		// within one test.
		server = new Server(folder, new PrintStream(out, true, "UTF-8"));
	}
	
	private String type(String... lines) throws Exception { // What the lines printed.
		// Clearing first makes the result hold only these lines, and decoding as UTF-8 keeps the
		// two-byte § intact.
		out.reset();
		for (String line : lines) {
			server.type(line);
		}
		return out.toString("UTF-8");
	}
	
	@Test
	void enableWritesTheDefaultThenKeepsTheFile() throws Exception {
		start();
		String written = Files.readString(config());
		assertEquals(new String(getClass().getResourceAsStream("/config.yml").readAllBytes(), "UTF-8"), written);
		// Seeing Kept after the restart shows that an existing file is left as it is, not
		// overwritten by the default.
		Files.writeString(config(), written.replace("Essentials", "Kept"));
		start();
		assertEquals("[Steve] Plugins (2): §aKept§r, §7WorldEdit§r\n", type("Steve: /pl"));
	}
	
	@Test
	void fakeListForAllButOperatorsWithAllow() throws Exception {
		start();
		String list = "Plugins (2): §aEssentials§r, §7WorldEdit§r\n";
		// Upper-case /PLUGINS is caught too, so the match ignores case.
		assertEquals("[Steve] " + list, type("Steve: /PLUGINS"));
		// getPlayer creates the player, so a permission can be given before the player types
		// anything.
		server.getPlayer("Allowed").permissions.add("pluginz.allow");
		assertEquals("[Allowed] " + list, type("Allowed: /pl"));
		assertEquals("[Admin] Unknown command.\n", type("op Admin", "Admin: /pl")); // Not cancelled: the server runs it.
	}
	
	@Test
	void blockedCommandForAllButOperatorsWithAllow() throws Exception {
		new File(folder, "Pluginz").mkdirs();
		// Written before start, so the default is not copied and only these keys exist; &c becomes
		// §c in the reply.
		Files.writeString(config(), "blocked-commands: [spawn]\nlocal: {no-permission: '&cNo.'}\n");
		start();
		// Only the first word is matched, so the argument does not get past the block.
		assertEquals("[Steve] §cNo.\n", type("Steve: /spawn here"));
		assertEquals("[Admin] Unknown command.\n", type("op Admin", "Admin: /spawn"));
	}
	
	@Test
	void addAndRemoveNames() throws Exception {
		start();
		assertEquals("[CONSOLE] §aVault was added to the list.\n", type("pluginz add Vault"));
		assertTrue(Files.readString(config()).contains("- Vault\n"));
		assertEquals("[CONSOLE] §cVault is already in the list.\n", type("pluginz add Vault"));
		// An error line comes first, then the usage, so the command returned false after sending
		// its own message.
		assertEquals("[CONSOLE] §cName a plug-in.\n[CONSOLE] " + USAGE + "\n", type("pluginz add"));
		assertEquals("[CONSOLE] §aEssentials was removed from the list.\n", type("pluginz remove Essentials"));
		assertTrue(!Files.readString(config()).contains("Essentials"));
		assertEquals("[CONSOLE] §cEssentials is not in the list.\n", type("pluginz remove Essentials"));
		assertEquals("[CONSOLE] §cName a plug-in.\n[CONSOLE] " + USAGE + "\n", type("pluginz remove"));
	}
	
	@Test
	void addAndRemoveBlockedCommands() throws Exception {
		start();
		assertEquals("[CONSOLE] §akit is now blocked.\n", type("pluginz addcmd kit"));
		assertTrue(Files.readString(config()).contains("blocked-commands:\n- kit\n"));
		assertEquals("[Steve] §cYou do not have permission to do that.\n", type("Steve: /kit"));
		// KIT matches the stored kit, and the reply repeats the typed form.
		assertEquals("[CONSOLE] §cKIT is already blocked.\n", type("pluginz addcmd KIT"));
		assertEquals("[CONSOLE] §cName a command.\n[CONSOLE] " + USAGE + "\n", type("pluginz addcmd"));
		assertEquals("[CONSOLE] §akit is no longer blocked.\n", type("pluginz removecmd kit"));
		// SnakeYAML writes an empty list as [] even in block style.
		assertTrue(Files.readString(config()).contains("blocked-commands: []\n"));
		assertEquals("[Steve] Unknown command.\n", type("Steve: /kit"));
		assertEquals("[CONSOLE] §ckit is not blocked.\n", type("pluginz removecmd kit"));
		assertEquals("[CONSOLE] §cName a command.\n[CONSOLE] " + USAGE + "\n", type("pluginz removecmd"));
	}
	
	@Test
	void listsShowPrefixCountAndNames() throws Exception {
		start();
		// The raw stored names keep their dash; the /pl list shows the dashed name -WorldEdit as
		// gray §7WorldEdit instead.
		assertEquals("[CONSOLE] §2Plugins (§r2§2)§r: Essentials§7,§r -WorldEdit\n", type("pluginz list"));
		assertEquals("[CONSOLE] §2Blocked commands (§r0§2)§r: \n", type("pluginz listcmd"));
		// The regex drops the two confirmation lines, so only the listcmd output is compared.
		assertEquals("[CONSOLE] §2Blocked commands (§r2§2)§r: a§7,§r b\n", type("pluginz addcmd a", "pluginz addcmd b", "pluginz listcmd").replaceAll(".*blocked\\.\n", ""));
	}
	
	@Test
	void reloadAppliesTheFileAndBlockedCommands() throws Exception {
		start();
		// This relies on the default file holding "- pl" and an empty [] list: the edit changes
		// the trigger to shown and blocks home.
		Files.writeString(config(), Files.readString(config()).replace("- pl\n", "- shown\n").replace("[]", "[home]"));
		// Not reloaded yet, so the old, empty blocked list still applies.
		assertEquals("[Steve] Unknown command.\n", type("Steve: /home"));
		assertEquals("[CONSOLE] §aConfiguration reloaded.\n", type("pluginz reload"));
		// After the reload, /home is blocked and /pl no longer brings up the list.
		assertEquals("[Steve] §cYou do not have permission to do that.\n[Steve] Unknown command.\n", type("Steve: /home", "Steve: /pl"));
		assertTrue(type("Steve: /shown").startsWith("[Steve] Plugins (2): "));
	}
	
	@Test
	void onlyOperatorsAndModeratorsUsePluginz() throws Exception {
		start();
		assertEquals("[Steve] §cYou do not have permission to do that.\n", type("Steve: /pluginz list"));
		server.getPlayer("Mod").permissions.add("pluginz.mod");
		assertTrue(type("Mod: /pluginz list").startsWith("[Mod] §2Plugins"));
		// With no arguments, the error comes first, then the usage line.
		assertEquals("[Mod] §cNot enough arguments.\n[Mod] " + USAGE + "\n", type("Mod: /pluginz"));
	}
}
