// Stand-in for PermissionsEx's PermissionManager: users and groups by name, made when first asked for.
package ru.tehkode.permissions;

import java.util.HashMap;
import java.util.Map;

public class PermissionManager {
	private final Map<String, PermissionUser> users = new HashMap<String, PermissionUser>();
	private final Map<String, PermissionGroup> groups = new HashMap<String, PermissionGroup>();

	public PermissionUser getUser(String name) {
		if (!users.containsKey(name)) {
			users.put(name, new PermissionUser());
		}
		return users.get(name);
	}

	public PermissionGroup getGroup(String name) {
		if (!groups.containsKey(name)) {
			groups.put(name, new PermissionGroup());
		}
		return groups.get(name);
	}
}
