package com.app.molecule;

import com.app.atom.Atom;
import com.app.http.HTTPRequest;
import com.app.molecule.properties.Properties;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Builds a formula from its atoms on construction, using network lookups, and stores the result in
 * properties.
 */
public class Molecule {
	
	private boolean formulated = false; // Stop repetition of formulation
	public Properties properties;
	private Atom[] atoms;
	
	/**
	 * Returns the internal array itself, so changes made through it affect this molecule.
	 */
	public Atom[] getAtoms() {
		return atoms;
	}
	
	/**
	 * Replacing the atoms later does not rebuild the formula or properties.
	 */
	public void setAtoms(Atom[] atoms) {
		this.atoms = atoms;
	}
	/**
	 * Exceptions are printed and thrown on, so no molecule is left with null properties.
	 */
	public Molecule(List<Atom> atoms) throws Exception {
		this.atoms = new Atom[atoms.size()];
		for (int i=0; i<atoms.size(); i++) {
			this.atoms[i] = atoms.get(i);
		}
		try {
			getFormula(); // Calculate chemical formula
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	/*
	 * A formula counts as wrong when Wikipedia has no article for it
	 * or the page is empty; a failed request counts as not wrong.
	 */
	private boolean is_formula_wrong(String chemical_formula) {
		boolean formula = true;
		String html = "";
		try {
			html = (new HTTPRequest()).getHTML("http://en.wikipedia.org/wiki/" + chemical_formula, "GET");
			formula = html.contains("Wikipedia does not have an article with this exact name");
			if (html.isEmpty()) {
				formula = true;
			}
		} catch (Exception e) {
			formula = false;
		}
		return formula;
	}
	
	/*
	 * Builds the chemical formula once, then looks up the molecule's properties.
	 */
	private String getFormula() throws Exception {
		String formula = "";
		String formula2 = ""; // 2nd possible formula without Carbon-Hydrogen priority
		if (!formulated) {
			System.out.print("Building molecule . . .");
			// Drops duplicates by Atom equality and keeps first-seen order, which sets the order
			// of non-C/H symbols.
			Set<Atom> tmp = new LinkedHashSet<Atom>();
			for (Atom each : atoms) {
				tmp.add(each);
			}
			// Resize atoms array
			atoms = new Atom[tmp.size()];
			int ctr = 0;
			for (Atom each : tmp) {
				atoms[ctr++] = each;
			}
			
			// Prioritize & write Carbon and Hydrogen atoms
			String CHpriority = "";
			for (int i=0; i < atoms.length; i++) {
				// matches() needs the whole symbol to equal "C", so Cl or Ca go to the other
				// branch.
				if (atoms[i].getSymbol().matches("C")) {
					if (atoms[i].getAmount_atoms() > 1) {
						// Carbon goes in front and hydrogen at the end; a count of 1 gets no
						// digit, so O, H2, C2 gives "C2H2O".
						CHpriority = atoms[i].getSymbol() + atoms[i].getAmount_atoms() + CHpriority;
					} else {
						CHpriority = atoms[i].getSymbol() + CHpriority;
					}
				}
				if (atoms[i].getSymbol().matches("H")) {
					if (atoms[i].getAmount_atoms() > 1) {
						CHpriority += atoms[i].getSymbol() + atoms[i].getAmount_atoms();
					} else {
						CHpriority += atoms[i].getSymbol();
					}
				}
				if (!atoms[i].getSymbol().matches("C") && !atoms[i].getSymbol().matches("H")) {
					if (atoms[i].getAmount_atoms() > 1) {
						formula += atoms[i].getSymbol() + atoms[i].getAmount_atoms();
					} else {
						formula += atoms[i].getSymbol();
					}
				}
			}
			
			formula = CHpriority + formula;
			
			// -------------------------------------------
			// Write formula according to electronegativity
			List<Float> electronegativity = new ArrayList<Float>();
			for (int i=0; i < atoms.length; i++) {
				// Keeps the text before the first space; a value without a space or number throws
				// here.
				electronegativity.add(Float.valueOf(atoms[i].miscProp.getElectronegativity().substring(0, atoms[i].miscProp.getElectronegativity().indexOf(" "))));
			}
			Collections.sort(electronegativity);
			// Sorted ascending, so atoms with 2.2 come before atoms with 3.4.
			for (int i=0; i < electronegativity.size(); i++) {
				// Equal values are written once, since the inner loop already takes every atom with it.
				if (i > 0 && electronegativity.get(i).equals(electronegativity.get(i - 1))) continue;
				for (int j=0; j < electronegativity.size(); j++) {
					float temp = Float.valueOf(atoms[j].miscProp.getElectronegativity().substring(0, atoms[j].miscProp.getElectronegativity().indexOf(" ")));
					if (temp == electronegativity.get(i)) {
						if (atoms[j].getAmount_atoms() > 1) {
							formula2 += atoms[j].getSymbol() + atoms[j].getAmount_atoms();
						} else {
							formula2 += atoms[j].getSymbol();
						}
					}
				}
			}
			// -------------------------------------------
			
			/*
			 * Check if one of the formulas (with/without Carbon-Hydrogen 
			 * forward) is incorrect or non-existing.
			 * Otherwise combine both formulas
			 */
			boolean form1_wrong = is_formula_wrong(formula);
			boolean form2_wrong = is_formula_wrong(formula2);
			String right_formula = "";
			
			if (form1_wrong && !form2_wrong) {
				right_formula = formula2;
			} else if (form2_wrong && !form1_wrong) {
				right_formula = formula;
			} else if (form1_wrong && form2_wrong) {
				// Text after the first space is ignored by Properties, which searches only the
				// first formula.
				right_formula = formula + " or " + formula2 + " (existance is uncertain)";
			} else {
				// Formulas hold only letters and digits, so this regex match acts as string
				// equality.
				if (!formula.matches(formula2)) {
					right_formula = formula + " or " + formula2 + " (existance is certain)";
				} else {
					right_formula = formula; 
				}
			}
			properties = new Properties();
			properties.setChemical_formula(right_formula);
			try {
				properties.setAllProperties(this);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Set only after success; a failed build leaves it false so a later call tries again.
			formulated = true;
			System.out.println("\nMolecule sucessfully built.");
			return right_formula;
		}
		// Later calls return this message, not the formula.
		return "This molecule has been already formulated";
	}
}
