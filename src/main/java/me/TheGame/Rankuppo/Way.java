/*
 * Holds the ordered groups of one rank path and links to the paths that may follow it. readConfig
 * builds each one with the two-argument constructor and adds the links afterwards.
 */
package me.TheGame.Rankuppo;

import java.util.ArrayList;
import java.util.List;

/*
 * La classe "Way" ha tutte le "Groups" e tuttti i suoi "Ways" successivi
 */
public class Way {
	
	private String name;
	private List<Group> group = new ArrayList<Group>();
	private List<Way> nextWays = new ArrayList<Way>();
	
	public Way(String name, List<Group> group, List<Way> nextWays) {
		this.name = name;
		this.group = group;
		this.nextWays = nextWays;
	}
	
	public Way(String name, List<Group> group) {
		this.name = name;
		this.group = group;
	}
	
	public String getName() {
		return this.name;
	}
	
	public List<Group> getGroups() {
		return this.group;
	}
	
	public List<Way> getNextWays() {
		return this.nextWays;
	}
	
	public void setNextWays(List<Way> nextWays) {
		this.nextWays = nextWays;
	}

	/**
	 * Appends to whatever list is held at that moment; after setNextWays, that is the list that
	 * was passed in.
	 */
	public void addNextWay(Way nextWay) {
		this.nextWays.add(nextWay);
	}
	
	
}
