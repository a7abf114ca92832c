/*
 * Holds an atom's atomic properties (weight, radii, oxidation state, crystal structure) as plain
 * strings. Values are stored exactly as passed, with no parsing, units handling or checks. Each
 * field stays null until its setter runs, and getters return the stored reference.
 */
package com.weltedex.atom.properties;

public class AtomicProp {
	/**
	 * All six fields are free-form text, so any number in them must be parsed by the caller.
	 */
	private String atomic_weight;
	private String atomic_radius;
	private String covalent_radius;
	private String vanderwaals_radius;
	private String oxidation_state;
	private String crystal_structure;
	
	public String getAtomic_weight() {
		return atomic_weight;
	}
	public void setAtomic_weight(String atomic_weight) {
		this.atomic_weight = atomic_weight;
	}
	
	public String getAtomic_radius() {
		return atomic_radius;
	}
	public void setAtomic_radius(String atomic_radius) {
		this.atomic_radius = atomic_radius;
	}
	
	public String getCovalent_radius() {
		return covalent_radius;
	}
	public void setCovalent_radius(String covalent_radius) {
		this.covalent_radius = covalent_radius;
	}
	
	public String getVanderwaals_radius() {
		return vanderwaals_radius;
	}
	public void setVanderwaals_radius(String vanderwaals_radius) {
		this.vanderwaals_radius = vanderwaals_radius;
	}
	
	public String getOxidation_state() {
		return oxidation_state;
	}
	public void setOxidation_state(String oxidation_state) {
		this.oxidation_state = oxidation_state;
	}
	
	public String getCrystal_structure() {
		return crystal_structure;
	}
	public void setCrystal_structure(String crystal_structure) {
		this.crystal_structure = crystal_structure;
	}
}
