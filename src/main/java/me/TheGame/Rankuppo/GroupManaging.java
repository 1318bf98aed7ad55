package me.TheGame.Rankuppo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import ru.tehkode.permissions.PermissionUser;
import ru.tehkode.permissions.bukkit.PermissionsEx;

/*
 * La classe "GroupManaging" gestisce la parte di <controllo> tra i vari "Ways" e "Groups".
 * Ha al suo interno <funzioni per controllare> i vari "Group" ed anche "Way" di solito tramite Stringhe
 * "String" trovando un Gruppo in una classe "Group" oppure una liste di "Group"
 * (Varie possibilità per gli stessi scopi).
 */
public class GroupManaging {
	
	JavaPlugin plugin;
	Player p;
	readConfig rc;
	List<Way> ways;
	List<Group> groups;
	PermissionUser user;
	
	/**
	 * Each instance rereads config.yml, and groups is every way's groups flattened in way order.
	 */
	public GroupManaging(JavaPlugin plugin, Player p) {
		this.plugin = plugin;
		this.p = p;
		rc = new readConfig(plugin);
		ways = rc.getWays();
		groups = rc.getGroups();
		user = PermissionsEx.getUser(p);
	}
	
	
	
	/*
	 * Controlla se <groupName> è dentro la "Group" di <groups>
	 * ritorna <true> o <false>
	 */
	public boolean groupListContains(String groupName) {
		
		for (Group g : groups) {
			if (g.getIdentifier().equalsIgnoreCase(groupName)) {
				return true;
			}
		}
		
		return false;
		
	}
	
	
	
	/*
	 * Controlla se <groupName> è dentro la "Group" di <nextGroups>
	 * ritorna <true> o <false>
	 */
	public boolean groupsListContains(String groupName, List<Group> nextGroups) {
		
		for (Group g : nextGroups) {
			if (g.getIdentifier().equalsIgnoreCase(groupName)) {
				return true;
			}
		}
		
		return false;
		
	}
	
	
	
	/*
	 * Controlla se <group> è dentro la "Group" di <groups>
	 * e ritorna questa stessa
	 * altrimenti ritorna <null>
	 */
	
	public Group getGroupFromString(String group) {
		
		for (Group g : groups) {
			if (g.getIdentifier().equalsIgnoreCase(group)) {
				return g;
			}
		}
		
		return null;
		
	}
	
	/*
	 * Trova il gruppo attuale del giocatore nella "way" del giocatore
	 * e ritorna le prossime "Group" all'attuale
	 * altrimenti se il gruppo attuale non ha un gruppo successivo, ritorna una lista vuota
	 * Due casi:
	 * 	Se il gruppo attuale non è l'ultimo del way -> ritorna la Group successiva del way
	 *	Se il gruppo attuale è l'ultimo del way -> ritorna il primo gruppo di ogni way successivo
	 */
	public List<Group> getNextGroup() {
		
		// The current group is the player's first parent that appears in the config. With no
		// match, the placeholder gives a null identifier and the result is empty.
		String currentCompatibleGroup = this.getCompatibleGroup(this.user.getParentIdentifiers(null)).getIdentifier();
		List<Group> nextGroups = new ArrayList<Group>();
		
		// In the flat list the last group of one way is followed by the first group of the next
		// way. So this is false only for the very last configured group.
		if (this.hasNextGroup(Arrays.asList(currentCompatibleGroup))) {
			
			for (Way w : this.ways) {
				for (Group g : w.getGroups()) {
					// A group listed in several ways adds candidates from each of them.
					if (g.getIdentifier().equalsIgnoreCase(currentCompatibleGroup)) {
						
						try {
							
							// Past the end of the way this throws, and the catch treats that as
							// reaching the end of the way.
							nextGroups.add(w.getGroups().get(w.getGroups().indexOf(g) + 1));
							
						} catch (IndexOutOfBoundsException e) {
							
							for (Way nextWay : w.getNextWays()) {
								// Each next way must have at least one group or get(0) throws.
								nextGroups.add(nextWay.getGroups().get(0));
							}
							
						}
						
					}
					
				}
			}
			
			return nextGroups;
			
		} else {
			
			return nextGroups;
			
		}
		
	}
	
	
	/*
	 * This function is used to know if the group is not the last of the rankPath
	 * NB: <currentGroups> ==> every parent group of the playerGroup
	 * NB2: returns <true> or <false>
	 */
	
	public boolean hasNextGroup(List<String> currentGroups) {
		boolean groupsContains = false;
		int index = -1;
		Group compatibleGroup = this.getCompatibleGroup(currentGroups);
		// getCompatibleGroup never returns null, so this always holds.
		if ( compatibleGroup != null) {
			// Group does not override equals, so indexOf matches only instances held in
			// this.groups. The placeholder always gives -1.
			index = this.groups.indexOf(compatibleGroup);
			groupsContains = true;
		}
		if (groupsContains && index > -1) {
			try {
				
				this.groups.get(index + 1);
				return true;
				
			} catch (IndexOutOfBoundsException e) {
				return false;
			}
		}
		return false;
	}
	
	/**
	 * The order of currentGroups decides the match, and the first one found wins. The placeholder
	 * Group is returned instead of null.
	 */
	public Group getCompatibleGroup(List<String> currentGroups) {
		for (String currentGroup : currentGroups) {
			for (Group g : this.groups) {
				if (g.getIdentifier().equalsIgnoreCase(currentGroup)) {
					return g;
				}
			}
		}
		return new Group();
	}

	
}
