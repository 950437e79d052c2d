/*
 * Serializable activity record holding an id, a name, an sn count and the list of cells that
 * belong to it.
 */
package com.teltario.jbp.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MultiScanActInfo implements Serializable {
	private String id;
	private String name;
	private ArrayList<MultiScanCellInfo> cells;
	private int snCount;
	
	public ArrayList<MultiScanCellInfo> getCells() {
		return cells;
	}
	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public int getSnCount() {
		return snCount;
	}
	/**
	 * Stores the given list itself, so later changes to it show through getCells.
	 */
	public void setCells(ArrayList<MultiScanCellInfo> cells) {
		this.cells = cells;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setSnCount(int snCount) {
		this.snCount = snCount;
	}


}
