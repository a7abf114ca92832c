/*
 * Holds an atom's general data as a plain bean whose setters store each value with no check or
 * conversion, so null texts and any int, zero or negative, are accepted; the tests read the period
 * back and expect 3 for sodium after a build from its cached file.
 */
package com.weltedex.atom.properties;

/**
 * General properties of an atom. The texts are kept as given; period and group are 0 until set.
 */
public class GeneralProp {
	private String description;
	private String chemical_series;
	private String density;
	private String hardness;
	private int period;
	private int group;
	
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	
	public String getChemical_series() {
		return chemical_series;
	}
	public void setChemical_series(String chemical_series) {
		this.chemical_series = chemical_series;
	}
	
	public String getDensity() {
		return density;
	}
	public void setDensity(String density) {
		this.density = density;
	}
	
	public String getHardness() {
		return hardness;
	}
	public void setHardness(String hardness) {
		this.hardness = hardness;
	}
	
	public int getPeriod() {
		return period;
	}
	public void setPeriod(int period) {
		this.period = period;
	}
	
	public int getGroup() {
		return group;
	}
	public void setGroup(int group) {
		this.group = group;
	}
}
