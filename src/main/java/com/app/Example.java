/*
 * Builds two atoms from proton counts and electrons per shell, then works through the static list
 * Atom keeps: each addAtom puts one atom and its amount there, and the Molecule is handed that
 * list once both are in.
 */
package com.app;

import com.app.atom.Atom;
import com.app.compound.Compound;
import com.app.molecule.Molecule;

/**
 * Builds sodium and chlorine, prints them, and makes a molecule and a compound of the two.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		Atom sodium = Atom.buildAtom(11, new int[]{2, 8, 1});
		sodium.printData();
		Atom chlorine = Atom.buildAtom(17, new int[]{2, 8, 7});
		chlorine.printData();
		// An amount of 1 for each atom gives the NaCl formula that the tests expect.
		Atom.addAtom(sodium, 1);
		Atom.addAtom(chlorine, 1);
		Molecule molecule = new Molecule(Atom.getAtomList());
		System.out.println("Formula: " + molecule.properties.getChemical_formula());
		System.out.println("Name: " + molecule.properties.getMoleculeName());
		System.out.println("More info: " + molecule.properties.getMoreinfo());
		Compound compound = new Compound(new Molecule[]{molecule});
		System.out.println("Compound: " + compound.getCompound_formula());
	}
}
