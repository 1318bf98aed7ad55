// Stand-in for the PermissionsEx plug-in: the stand-in server creates it, and its users and groups live in memory.
package ru.tehkode.permissions.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import ru.tehkode.permissions.PermissionManager;
import ru.tehkode.permissions.PermissionUser;

public class PermissionsEx extends JavaPlugin {
	private static PermissionManager manager;

	public PermissionsEx() {
		manager = new PermissionManager();
	}

	public static PermissionManager getPermissionManager() {
		return manager;
	}

	public static PermissionUser getUser(Player player) {
		return manager.getUser(player.getName());
	}
}
