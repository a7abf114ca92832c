/*
 * Holds an atom's electronegativity, conductivities and ionization energy as strings, stored as
 * given with no checks.
 */
package com.weltedex.atom.properties;

public class MiscProp {
	
	public String getElectronegativity() {
		return electronegativity;
	}

	public void setElectronegativity(String electronegativity) {
		this.electronegativity = electronegativity;
	}

	public String getElectric_conductivity() {
		return electric_conductivity;
	}

	public void setElectric_conductivity(String electric_conductivity) {
		this.electric_conductivity = electric_conductivity;
	}

	public String getThermal_conductivity() {
		return thermal_conductivity;
	}

	public void setThermal_conductivity(String thermal_conductivity) {
		this.thermal_conductivity = thermal_conductivity;
	}

	public String getIonization_energy() {
		return ionization_energy;
	}

	public void setIonization_energy(String ionization_energy) {
		this.ionization_energy = ionization_energy;
	}

	/**
	 * Molecule parses the text before the first space as a float, so "2.55 x" gives 2.55. A value
	 * without a space makes indexOf return -1, and substring then throws.
	 */
	private String electronegativity;
	private String electric_conductivity;
	private String thermal_conductivity;
	private String ionization_energy;
}
