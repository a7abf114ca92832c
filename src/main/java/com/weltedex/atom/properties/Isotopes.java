/*
 * Holds an atom's isotopes in an Atom array that starts with forty null slots.
 */
package com.weltedex.atom.properties;

import com.app.atom.Atom;

public class Isotopes {

	public Atom[] getIsotopes() {
		return isotopes;
	}

	public void setIsotopes(Atom[] isotopes) {
		this.isotopes = isotopes;
	}
	
	private Atom[] isotopes = new Atom[40];
}
