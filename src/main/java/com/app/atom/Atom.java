/*
 * Models an atom from a proton count and per-shell electron counts, and fills its property groups
 * from a file cache kept per configuration. buildAtom stores the electrons and protons, then
 * buildAllProperties checks both are set. It then either loads an existing file under
 * atom_properties, or has AtomMaker fill the property objects, saves them to that file and reads
 * them back. Loading checks the stored description against the proton count and sets the flag that
 * getSymbol depends on. A static list shared by all instances collects atoms added with a repeat
 * count.
 */
package com.app.atom;

import com.weltedex.atom.properties.AtomicProp;
import com.weltedex.atom.properties.GeneralProp;
import com.weltedex.atom.properties.Isotopes;
import com.weltedex.atom.properties.MiscProp;
import com.weltedex.atom.properties.PhysicalProp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
 * The Atom class contains all essential information about every atom.
 * -General properties: Description, group, period, chemical series, density, hardness
 * -Atomic properties: Atomic weight, radius, covalent radius, vanderwaals radius, oxidation state, crystal structure
 * -Physical properties: State of matter, melting point, boiling point, enthalpy of fusion, molar volume, speed of sound, vapor pressure, magnetic class
 * -Miscellaneous properties: electronegativity, electric conductivity, thermal conductivity, ionization energy
 * Dependencies: AtomMaker.
 */


public class Atom {
	 
	/**
	 * When true, buildAllProperties prints one line before building and another after a successful
	 * load; the setting is shared by every instance.
	 */
	public static boolean enable_log = true;
	
	/**
	 * Set to true only when a loadAllProperties run reaches its last field without throwing, and
	 * reset if closing the file fails; getSymbol returns "<error>" while it is false.
	 */
	private boolean sucessfull = false;
	
	private int  protons;
	private int  neutrons;
	/**
	 * Electron count per shell, innermost first; setElectrons stores its own copy, so later
	 * changes to the caller's array have no effect here.
	 */
	private int[] electrons;
	public String moreinfo;
	
	
	public GeneralProp generalProp;
	public AtomicProp atomicProp;
	public PhysicalProp physicalProp;
	public MiscProp miscProp;
	public Isotopes isotopes;

	/**
	 * These two flags are the preconditions that buildAllProperties checks before doing any work.
	 */
	boolean proton_set = false;
	boolean electron_set = false;
	
	boolean atom_built = false;
	boolean use_quarks = false;
	
	/**
	 * Number of shells that getElectrons prints; it starts at 7, but setElectrons replaces it with
	 * the length of the array it is given.
	 */
	private int max_energylevel = 7;
	
	/**
	 * Set by addAtom to the count requested for this atom.
	 */
	private int amount_atoms;
	
	public int getAmount_atoms() {
		return this.amount_atoms;
	}
	
	public void setAmount_atoms(int amount_atoms){
		this.amount_atoms = amount_atoms;
	}
	
	/**
	 * Shared by every Atom; addAtom puts the same instance in it repeatedly, so its size counts
	 * atoms, not distinct objects.
	 */
	private static List<Atom> atlist = new ArrayList<Atom>();
	
	/**
	 * Records amount on the atom and appends the atom amount times, so amount 3 adds three
	 * references to one object. For zero or a negative amount the loop adds nothing, but the
	 * amount is still stored.
	 */
	public static void addAtom(Atom atom,int amount){
		atom.setAmount_atoms(amount);
		for(int i=0;i<amount;i++){
			atlist.add(atom);
		}
	}
	
	
	public static List<Atom> getAtomList(){
		return atlist;
	}

	
	/**
	 * Creates empty property holders that AtomMaker or loadAllProperties fill later; proton and
	 * electron data stay unset.
	 */
	public Atom() {

		generalProp = new GeneralProp();
		atomicProp = new AtomicProp();
		physicalProp = new PhysicalProp();
		miscProp = new MiscProp();
		isotopes = new Isotopes();
		
	}
	
	
	/**
	 * Electrons and protons are set before buildAllProperties, which throws if either is missing;
	 * the returned atom has its properties loaded from the file cache or written to it.
	 */
	public static Atom buildAtom(int atomNo, int[] electrons) throws Exception {
		Atom atom = new Atom();
		atom.setElectrons(electrons);
		atom.setProtons(atomNo);
		atom.buildAllProperties();
		return atom;
	}
	
	public void setMoreInfo(String s){
		this.moreinfo = s;
	}
	
	/**
	 * Prints a selection of the stored properties to standard output; enthalpies, molar volume,
	 * vapor pressure, speed of sound and electric conductivity are saved but not printed.
	 */
	public void printData()
	{
		System.out.println("\nGENERAL PROPERTIES:");
		System.out.println("-Description: " + generalProp.getDescription());
		System.out.println("-Group: " + generalProp.getGroup());
		System.out.println("-Period: "+ generalProp.getPeriod());
		System.out.println("-Chemical series: " + generalProp.getChemical_series());
		System.out.println("-Density: " + generalProp.getDensity());
		System.out.println("-Hardness: " + generalProp.getHardness());
		System.out.println("\nATOMIC PROPERTIES:");
		System.out.println("-Atomic weight: " + atomicProp.getAtomic_weight());
		System.out.println("-Atomic radius: " + atomicProp.getAtomic_radius());
		System.out.println("-Covalent radius: " + atomicProp.getCovalent_radius());
		System.out.println("-Van Der Waals radius: " + atomicProp.getVanderwaals_radius());
		System.out.println("-Oxidation states: "+ atomicProp.getOxidation_state());
		System.out.println("-Crystal structure: "+ atomicProp.getCrystal_structure());
		System.out.println("\nPHYSICAL PROPERTIES:");
		System.out.println("-Phase: "+ physicalProp.getState_matter());
		System.out.println("-Melting point: "+ physicalProp.getMelting_point());
		System.out.println("-Boiling point: "+ physicalProp.getBoiling_point());
		System.out.println("-Magnetic class: "+ physicalProp.getMagnetic_class());
		System.out.println("\nMISCELLANEOUS PROPERTIES:");
		System.out.println("-Electronegativity: "+ miscProp.getElectronegativity());
		System.out.println("-Thermal conductivity: "+ miscProp.getThermal_conductivity());
		System.out.println("-Ionization energy: "+ miscProp.getIonization_energy());
		System.out.println("\nMore info: "+this.getMoreinfo());

	}	

	public String getMoreinfo(){
		return moreinfo;
	}

	public GeneralProp getGeneralProp() {
		return generalProp;
	}

	public AtomicProp getAtomicProp() {
		return atomicProp;
	}

	public PhysicalProp getPhysicalProp() {
		return physicalProp;
	}

	public MiscProp getMiscProp() {
		return miscProp;
	}

	public Isotopes getIsotopes() {
		return isotopes;
	}

	public int getProtons() {
		return protons;
	}

	
	/**
	 * Also marks protons as set, which buildAllProperties requires; nothing here checks the value.
	 */
	public void setProtons(int protons) throws Exception {
		this.protons = protons;
		proton_set = true;
	}

	public int getNeutrons() {
		return neutrons;
	}
	
	/**
	 * The value is passed to AtomMaker when the atom is built, but it is not part of the cache
	 * file name.
	 */
	public void setNeutrons(int n) throws Exception{
		this.neutrons = n;
	}

	/**
	 * Lists shells as "L1: 2 L2: 8 L3: 1 " for {2, 8, 1}, with each entry followed by a space.
	 * setElectrons must have run first, since the loop reads max_energylevel entries from the
	 * array.
	 */
	public String getElectrons(){
		String output = "";
		for(int i=0;i<max_energylevel;i++){
			output+= "L"+(i+1)+": "+electrons[i]+" ";
		}
		return output;
	}
	
	
	/**
	 * Copies the array element by element and sets the shell count to its length, so getElectrons
	 * later prints exactly these shells.
	 */
	public void setElectrons(int[] ec) {
		this.electrons = new int[ec.length];
		max_energylevel = ec.length;
		for(int i=0;i<ec.length;i++){
			this.electrons[i] = ec[i];
		}
		electron_set = true;
	}
	
	
	/**
	 * Returns the description text before its first comma; a description with no comma makes
	 * indexOf return -1, and substring then throws.
	 */
	public String getName(){
	return generalProp.getDescription().substring(0, generalProp.getDescription().indexOf(","));	
	}
	
	
	/**
	 * Returns the text that starts two characters after the first comma and ends before the last
	 * comma, so "A, B, C" gives "B"; it only works after a successful load.
	 */
	public String getSymbol(){
		if(sucessfull){
		return generalProp.getDescription().substring(generalProp.getDescription().indexOf(",")+2, generalProp.getDescription().lastIndexOf(","));	
		} else return "<error>";
	}
	
	/**
	 * Subtracts the electron total from the proton count and puts a plus sign before results that
	 * are not negative. For example, 11 protons and 10 electrons give "Netcharge: +1", and equal
	 * counts give "Netcharge: +0".
	 */
	public String getNetCharge() {
		int netcharge = protons - getTotalElectrons();
		if(netcharge >= 0){
			return "Netcharge: "+"+"+netcharge;
		} else return "Netcharge: "+netcharge;
	}

	/**
	 * Sums all shells, so {2, 8, 1} gives 11.
	 */
	public int getTotalElectrons(){
		int total = 0;
		for(int i=0;i<this.electrons.length;i++){
			total+=electrons[i];
		}
		return total;
	}
	
	/**
	 * Takes the first run of digits in the text and compares it with the proton count. If the text
	 * holds no digits, find fails and group(0) throws, which loadAllProperties catches like any
	 * other failure.
	 */
	private boolean check_protons(String protonsloaded){
		Matcher m = Pattern.compile("([0-9]+)").matcher(protonsloaded);
		m.find();
		if(this.getProtons() == Integer.valueOf(m.group(0))){
			return true;
		} else return false;
	}
	
	/**
	 * Builds the same file name as saveAllProperties and loadAllProperties, so all three must keep
	 * the same format.
	 */
	private boolean isBuilt(){
		String electronconfig = "";
		for(int i=0;i<this.electrons.length;i++){
			electronconfig+=electrons[i]+"_";
		}
		
		// The cache key is the proton count and the electron shell counts. For example, 11 protons
		// and {2, 8, 1} map to "atom_properties/atom11_2_8_1_.quark". A directory with that name
		// does not count as built.
		File f = new File("atom_properties/atom"+ protons +"_"+ electronconfig +".quark");
		if(f.exists() == true && f.isDirectory() == false){
			return true;
		} else 
			return false;
			
	}
	
	

	/**
	 * Writes every property group to this configuration's cache file as key-value pairs, using the
	 * same keys that loadAllProperties reads. Any exception is printed and swallowed, and the
	 * finally block closes the stream either way.
	 */
	private void saveAllProperties(){
		Properties atomprops = new Properties();
		OutputStream out = null;
		
		
        try {
        	String electronconfig = "";
    		for(int i=0;i<this.electrons.length;i++){
    			electronconfig+=electrons[i]+"_";
    		}
        	
        	File dir = new File("atom_properties");
        	// mkdir creates only this one directory, relative to the working directory.
        	if(!dir.exists()){dir.mkdir();}
        	
    		// Opening the stream replaces any existing file for this configuration.
    		out = new FileOutputStream("atom_properties/atom"+ protons +"_"+ electronconfig+".quark");
    		          
    		//set properties in quark file
    		//AtomicProp - Data fields
    		atomprops.setProperty("atomicprop_atomicweight", atomicProp.getAtomic_weight());
    		atomprops.setProperty("atomicprop_atomicradius", atomicProp.getAtomic_radius());
    		atomprops.setProperty("atomicprop_covalentradius", atomicProp.getCovalent_radius());
    		atomprops.setProperty("atomicprop_vanderwaalsradius", atomicProp.getVanderwaals_radius());
    		atomprops.setProperty("atomicprop_oxidationstate", atomicProp.getOxidation_state());
    		atomprops.setProperty("atomicprop_crystalstructure", atomicProp.getCrystal_structure());
    		
    		//GeneralProp - Data fields
    		atomprops.setProperty("generalprop_description", generalProp.getDescription());
    		atomprops.setProperty("generalprop_chemicalseries", generalProp.getChemical_series());
    		atomprops.setProperty("generalprop_density", generalProp.getDensity());
    		atomprops.setProperty("generalprop_hardness", generalProp.getHardness());
    		atomprops.setProperty("generalprop_period", Integer.toString(generalProp.getPeriod()));
    		atomprops.setProperty("generalprop_group", Integer.toString(generalProp.getGroup()));
    		
    		//PhysicalProp - Data fields
    		atomprops.setProperty("physicalprop_statematter", physicalProp.getState_matter());
    		atomprops.setProperty("physicalprop_meltingpoint", physicalProp.getMelting_point());
    		atomprops.setProperty("physicalprop_boilingpoint", physicalProp.getBoiling_point());
    		atomprops.setProperty("physicalprop_enthalpyoffusion", physicalProp.getEnthalpy_of_fusion());
    		atomprops.setProperty("physicalprop_enthalpyofvaporization", physicalProp.getEnthalpy_of_vaporization());
    		atomprops.setProperty("physicalprop_molarvolume", physicalProp.getMolar_volume());
    		atomprops.setProperty("physicalprop_vaporpressure", physicalProp.getVapor_pressure());
    		atomprops.setProperty("physicalprop_speedofsound", physicalProp.getSpeed_of_sound());
    		atomprops.setProperty("physicalprop_magneticclass", physicalProp.getMagnetic_class());
    		
    		//MiscProp - Data fields
    		atomprops.setProperty("miscprop_electronegativity", miscProp.getElectronegativity());
    		atomprops.setProperty("miscprop_electricconductivity", miscProp.getElectric_conductivity());
    		atomprops.setProperty("miscprop_thermalconductivity", miscProp.getThermal_conductivity());
    		atomprops.setProperty("miscprop_ionizationenergy", miscProp.getIonization_energy());
    		
    		//store properties
    		atomprops.store(out, null);

          
        }catch (Exception e) {
          e.printStackTrace();
          
        }finally{
        	try {
				if(out != null) out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
        	
        }
        
	}
	
	/**
	 * Reads the cache file for the current proton and shell configuration into the property
	 * objects, then marks the atom as successful. A missing file, a failed proton check or a
	 * non-numeric period or group stops the load early and prints the exception. Fields set before
	 * the failure keep their values, and sucessfull stays false.
	 */
	public void loadAllProperties() {
		
		String electronconfig = "";
		for(int i=0;i<this.electrons.length;i++){
			electronconfig+=electrons[i]+"_";
		}
		
		Properties atomprops = new Properties();
		InputStream in = null;
		try {
			in = new FileInputStream("atom_properties/atom"+ protons +"_"+ electronconfig +".quark");
			atomprops.load(in);

			//load AtomicProp - Data fields
			atomicProp.setAtomic_weight(atomprops.getProperty("atomicprop_atomicweight"));
			atomicProp.setAtomic_radius(atomprops.getProperty("atomicprop_atomicradius"));
			atomicProp.setCovalent_radius(atomprops.getProperty("atomicprop_covalentradius"));
			atomicProp.setVanderwaals_radius(atomprops.getProperty("atomicprop_vanderwaalsradius"));
			atomicProp.setOxidation_state(atomprops.getProperty("atomicprop_oxidationstate"));
			atomicProp.setCrystal_structure(atomprops.getProperty("atomicprop_crystalstructure"));
			
			//load GeneralProp - Data fields
			generalProp.setDescription(atomprops.getProperty("generalprop_description"));
			
			// The first number in the stored description must equal the proton count. Otherwise
			// this throws, the catch below prints it, and sucessfull stays false.
			if(check_protons(generalProp.getDescription())) {} else throw new Exception("This atom does not exist! (Bad electron/neutron configuration)");
			
    		generalProp.setChemical_series(atomprops.getProperty("generalprop_chemicalseries"));
    		generalProp.setDensity(atomprops.getProperty("generalprop_density"));
    		generalProp.setHardness(atomprops.getProperty("generalprop_hardness"));
    		// Integer.valueOf throws on a missing or non-numeric value; the catch below handles it
    		// like any other failure.
    		generalProp.setPeriod(Integer.valueOf(atomprops.getProperty("generalprop_period")));
    		generalProp.setGroup(Integer.valueOf(atomprops.getProperty("generalprop_group")));

    		//load PhysicalProp - Data fields
    		physicalProp.setState_matter(atomprops.getProperty("physicalprop_statematter"));
    		physicalProp.setMelting_point(atomprops.getProperty("physicalprop_meltingpoint"));
    		physicalProp.setBoiling_point(atomprops.getProperty("physicalprop_boilingpoint"));
    		physicalProp.setEnthalpy_of_fusion(atomprops.getProperty("physicalprop_enthalpyoffusion"));
    		physicalProp.setEnthalpy_of_vaporization(atomprops.getProperty("physicalprop_enthalpyofvaporization"));
    		physicalProp.setMolar_volume(atomprops.getProperty("physicalprop_molarvolume"));
    		physicalProp.setVapor_pressure(atomprops.getProperty("physicalprop_vaporpressure"));
    		physicalProp.setSpeed_of_sound(atomprops.getProperty("physicalprop_speedofsound"));
    		physicalProp.setMagnetic_class(atomprops.getProperty("physicalprop_magneticclass"));
    		
    		//load MiscProp - Data fields
    		miscProp.setElectronegativity(atomprops.getProperty("miscprop_electronegativity"));
    		miscProp.setElectric_conductivity(atomprops.getProperty("miscprop_electricconductivity"));
    		miscProp.setThermal_conductivity(atomprops.getProperty("miscprop_thermalconductivity"));
    		miscProp.setIonization_energy(atomprops.getProperty("miscprop_ionizationenergy"));
    		
    		sucessfull = true;
    		

          
        }catch (Exception e) {
          e.printStackTrace();
          
        }finally{
        	try {
				if(in != null) in.close();
			} catch (IOException e) {
				// A failed close also marks the load as unsuccessful, even when every field was
				// read.
				sucessfull = false;
				e.printStackTrace();
			}
        	
        }
        
	}


	/**
	 * Requires setProtons and setElectrons first. On a cache miss, AtomMaker fills the property
	 * objects, they are saved, and then they are loaded back from the file, so both paths end in
	 * the same checked load.
	 */
	public void buildAllProperties() throws Exception{
		if(!proton_set) {
			throw new Exception("Protons are not set! Cannot build atom");
		} else if(!electron_set) throw new Exception("Electrons are not set! Cannot build atom");
		
		if(enable_log) System.out.println("Building atom with properties: " +this.protons + " protons and " + this.getTotalElectrons() +" electrons (" + getNetCharge() +")"+" . . .");
		
		/*DESCRIPTION
		 * This part checks if the atom was already built and stored locally in a file.
		 * If it is already built, the data is loaded from that file.
		 * If it is not built, the data is made by AtomMaker, stored locally as a file
		 * and then loaded from that file.*/
		if(isBuilt() == false){
			new AtomMaker(neutrons, protons, electrons, generalProp, atomicProp, physicalProp, miscProp, isotopes, this);
			saveAllProperties();
			loadAllProperties();
		} else {
			loadAllProperties();
		}
        // Set after either path, whatever the outcome of the load; only sucessfull records whether
        // loading worked.
        atom_built = true;
		if(enable_log && sucessfull) System.out.println("Atom (" + this.generalProp.getDescription() + ") sucessfully built.");
	}
	
	
	

}
