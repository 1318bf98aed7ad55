// Stand-in for PermissionsEx's PermissionGroup: its prefix, "" when none is set.
package ru.tehkode.permissions;

public class PermissionGroup {
	private String prefix = "";

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}
}
