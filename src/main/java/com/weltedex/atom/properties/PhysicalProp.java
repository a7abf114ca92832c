/*
 * Holds an atom's physical properties as nine plain strings: state of matter, melting and boiling
 * points, enthalpies of fusion and vaporization, molar volume, vapor pressure, speed of sound and
 * magnetic class. Setters store the given value with no parsing, conversion or range check. Each
 * field stays null until its setter runs, and getters return the stored reference.
 */
package com.weltedex.atom.properties;

public class PhysicalProp {
	/**
	 * Like every field here, it is free text, so callers that need a number must parse it
	 * themselves.
	 */
	private String state_matter;
	private String melting_point;
	private String boiling_point;
	private String enthalpy_of_fusion;
	private String enthalpy_of_vaporization;
	private String molar_volume;
	private String vapor_pressure;
	private String speed_of_sound;
	private String magnetic_class;
	
	public String getState_matter() {
		return state_matter;
	}
	public void setState_matter(String state_matter) {
		this.state_matter = state_matter;
	}
	
	public String getMelting_point() {
		return melting_point;
	}
	public void setMelting_point(String melting_point) {
		this.melting_point = melting_point;
	}
	
	public String getBoiling_point() {
		return boiling_point;
	}
	public void setBoiling_point(String boiling_point) {
		this.boiling_point = boiling_point;
	}
	
	public String getEnthalpy_of_fusion() {
		return enthalpy_of_fusion;
	}
	public void setEnthalpy_of_fusion(String enthalpy_of_fusion) {
		this.enthalpy_of_fusion = enthalpy_of_fusion;
	}
	
	public String getEnthalpy_of_vaporization() {
		return enthalpy_of_vaporization;
	}
	public void setEnthalpy_of_vaporization(String enthalpy_of_vaporization) {
		this.enthalpy_of_vaporization = enthalpy_of_vaporization;
	}
	
	public String getMolar_volume() {
		return molar_volume;
	}
	public void setMolar_volume(String molar_volume) {
		this.molar_volume = molar_volume;
	}
	
	public String getVapor_pressure() {
		return vapor_pressure;
	}
	public void setVapor_pressure(String vapor_pressure) {
		this.vapor_pressure = vapor_pressure;
	}
	
	public String getSpeed_of_sound() {
		return speed_of_sound;
	}
	public void setSpeed_of_sound(String speed_of_sound) {
		this.speed_of_sound = speed_of_sound;
	}
	
	public String getMagnetic_class() {
		return magnetic_class;
	}
	public void setMagnetic_class(String magnetic_class) {
		this.magnetic_class = magnetic_class;
	}
}
