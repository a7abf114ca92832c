/*
 * Forms a compound formula by joining each molecule's chemical formula in array order; an empty
 * array gives an empty formula.
 */
package com.app.compound;

import com.app.molecule.Molecule;

public class Compound {
	
	public String getCompound_formula() {
		return compound_formula;
	}

	public void setCompound_formula(String compound_formula) {
		this.compound_formula = compound_formula;
	}

	private String compound_formula;
	
	public Compound(Molecule molecules[]) {
		String full_compound = "";
		for (Molecule mole : molecules) {
			full_compound += mole.properties.getChemical_formula();
		}
		this.setCompound_formula(full_compound);
	}

}
