// Stand-in for PermissionsEx's PermissionUser: the user's parent groups, in order, in every world.
package ru.tehkode.permissions;

import java.util.ArrayList;
import java.util.List;

public class PermissionUser {
	private final List<String> groups = new ArrayList<String>();

	public List<String> getParentIdentifiers(String world) {
		return new ArrayList<String>(groups);
	}

	public void addGroup(String group) {
		groups.add(group);
	}

	public void removeGroup(String group) {
		groups.remove(group);
	}
}
