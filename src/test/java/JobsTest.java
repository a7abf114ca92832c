/*
 * Runs the library end to end against the local WebStandIn server and checks atoms, molecules and
 * compounds. One server on a free port serves every test: the proxy system properties set before
 * all tests send the library's HTTP traffic to it, and it is stopped after all of them. Atom's
 * list is static, so molecule() clears it before each use. freshAtom deletes an atom's cache file
 * when a test needs the pages read from the web.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.app.atom.Atom;
import com.app.compound.Compound;
import com.app.molecule.Molecule;
import com.sun.net.httpserver.HttpServer;

import java.io.File;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * One test a job, with the library pointed at the stand-in web server in stubs/ by the proxy
 * settings, then the error paths the jobs rest on. Cache files land in target/atom_properties.
 */
public class JobsTest {

	static HttpServer server;
	static String port;

	@BeforeAll
	static void startStandIn() throws Exception {
		// Port 0 lets the operating system pick a free port; the bound port is read back and kept
		// as text, both for the proxy property and for restoring it later.
		server = WebStandIn.start(0);
		port = Integer.toString(server.getAddress().getPort());
		// HttpURLConnection's default proxy selection reads these properties as each connection is
		// opened, which is why one test can switch the port partway through the run.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", port);
	}

	@AfterAll
	static void stopStandIn() {
		server.stop(0);
	}

	/**
	 * Rebuilds the cache file name from the protons and then each shell, each one followed by an
	 * underscore: 11 with 2, 8, 1 gives atom_properties/atom11_2_8_1_.quark, relative to the
	 * working directory.
	 */
	static File cacheFile(int protons, int... shells) {
		String key = protons + "_";
		for (int shell : shells) key += shell + "_";
		return new File("atom_properties/atom" + key + ".quark");
	}

	static Atom freshAtom(int protons, int... shells) throws Exception {
		// delete() returns false and leaves things as they are when no file exists, so a first run
		// is fine.
		cacheFile(protons, shells).delete();
		return Atom.buildAtom(protons, shells);
	}

	/**
	 * Takes atoms and amounts in alternating pairs, such as (sodium, 1, chlorine, 1); an odd count
	 * throws ArrayIndexOutOfBoundsException, and an amount that is not an Integer throws
	 * ClassCastException.
	 */
	static Molecule molecule(Object... atomsAndAmounts) throws Exception {
		// Cleared first because the list is shared across tests and calls; without this, atoms
		// from an earlier molecule would join this one.
		Atom.getAtomList().clear();
		for (int i = 0; i < atomsAndAmounts.length; i += 2) {
			Atom.addAtom((Atom) atomsAndAmounts[i], (Integer) atomsAndAmounts[i + 1]);
		}
		return new Molecule(Atom.getAtomList());
	}

	@Test
	void buildingAnAtomReadsThePagesAndCachesThem() throws Exception {
		Atom sodium = freshAtom(11, 2, 8, 1);
		assertEquals("sodium", sodium.getName());
		assertEquals("Na", sodium.getSymbol());
		assertEquals("22.98977", sodium.getAtomicProp().getAtomic_weight());
		assertEquals("0.93 (Pauling scale)", sodium.getMiscProp().getElectronegativity());
		assertTrue(cacheFile(11, 2, 8, 1).isFile());
	}

	@Test
	void buildingAgainLoadsTheCacheWithoutTheWeb() throws Exception {
		freshAtom(11, 2, 8, 1);
		// Nothing is expected to listen on port 1, so any web request would fail; if the asserts
		// pass, the second build came from the file written just before.
		System.setProperty("http.proxyPort", "1");
		try {
			Atom sodium = Atom.buildAtom(11, new int[]{2, 8, 1});
			assertEquals("Na", sodium.getSymbol());
			assertEquals("22.98977", sodium.getAtomicProp().getAtomic_weight());
			assertEquals(3, sodium.getGeneralProp().getPeriod());
		} finally {
			// Restored in finally so that the later tests can still reach the server even when an
			// assert here fails.
			System.setProperty("http.proxyPort", port);
		}
	}

	@Test
	void reportingChargeAndShells() throws Exception {
		Atom ion = new Atom();
		// A bare Atom set by hand with no web lookup: 11 protons against 2 + 8 = 10 electrons
		// gives the +1 checked below.
		ion.setProtons(11);
		ion.setElectrons(new int[]{2, 8});
		assertEquals("Netcharge: +1", ion.getNetCharge());
		assertEquals("L1: 2 L2: 8 ", ion.getElectrons());
		assertEquals("Netcharge: +0", Atom.buildAtom(11, new int[]{2, 8, 1}).getNetCharge());
	}

	@Test
	void moleculeFormulaAndName() throws Exception {
		Atom sodium = Atom.buildAtom(11, new int[]{2, 8, 1});
		Atom chlorine = Atom.buildAtom(17, new int[]{2, 8, 7});
		Molecule salt = molecule(sodium, 1, chlorine, 1);
		assertEquals("NaCl", salt.properties.getChemical_formula());
		assertEquals("Sodium chloride", salt.properties.getMoleculeName());

		// H4C, by electronegativity, has no article, so the carbon-first formula wins.
		Atom carbon = Atom.buildAtom(6, new int[]{2, 4});
		Atom hydrogen = Atom.buildAtom(1, new int[]{1});
		Molecule methane = molecule(carbon, 1, hydrogen, 4);
		assertEquals("CH4", methane.properties.getChemical_formula());
		assertEquals("Methane", methane.properties.getMoleculeName());

		// Two hits: the first one's page is taken.
		Molecule ethanol = molecule(carbon, 2, hydrogen, 6, Atom.buildAtom(8, new int[]{2, 6}), 1);
		assertEquals("C2H6O", ethanol.properties.getChemical_formula());
		assertEquals("Ethanol", ethanol.properties.getMoleculeName());
		// C2H6O counts as C 2, H 6, O 1 and matches both ethanol (682) and dimethyl ether (7956);
		// ethanol comes first in the server's list.
		assertEquals("http://www.chemspider.com/Chemical-Structure.682.html", ethanol.properties.getMoreinfo());

		// Ten hits is a result list too, not "0 hits found".
		server.createContext("/Search.aspx", exchange -> {
			// A fixed ten-hit page whose one link points at structure 5044, sodium chloride, so
			// the name can only come from following that link. HttpServer picks the longest
			// matching context, so this path overrides "/" until it is removed.
			byte[] page = "<p>10 hits found</p><a onclick=\"csVirtualPageView(&#39;/Chemical-Structure.5044.html&#39;);\">".getBytes();
			exchange.sendResponseHeaders(200, page.length);
			exchange.getResponseBody().write(page);
			exchange.close();
		});
		try {
			assertEquals("Sodium chloride", molecule(sodium, 1, chlorine, 1).properties.getMoleculeName());
		} finally {
			// Removed in finally so that later searches get the normal handler back even if the
			// assert fails.
			server.removeContext("/Search.aspx");
		}
	}

	@Test
	void compoundJoinsFormulasInOrder() throws Exception {
		Molecule salt = molecule(Atom.buildAtom(11, new int[]{2, 8, 1}), 1, Atom.buildAtom(17, new int[]{2, 8, 7}), 1);
		Molecule methane = molecule(Atom.buildAtom(6, new int[]{2, 4}), 1, Atom.buildAtom(1, new int[]{1}), 4);
		// Joined in array order with nothing between the formulas: NaCl, then CH4.
		assertEquals("NaClCH4", new Compound(new Molecule[]{salt, methane}).getCompound_formula());
	}

	@Test
	void errorPaths() throws Exception {
		// 120 protons has no entry on the server's periodic table, and the exact message is
		// checked.
		Exception missing = assertThrows(Exception.class, () -> freshAtom(120, 2, 8, 18, 32, 32, 18, 10));
		assertEquals("This atom is non existant!", missing.getMessage());

		// 2 + 8 + 2 = 12 electrons on 11 protons does not match sodium's shells, and the failed
		// build must not leave a cache file behind.
		Exception badShells = assertThrows(Exception.class, () -> freshAtom(11, 2, 8, 2));
		assertTrue(badShells.getMessage().contains("does not exist"));
		assertFalse(cacheFile(11, 2, 8, 2).exists());

		// Na+ has neon's shells, and neon's cached file is not taken for it.
		Atom neon = freshAtom(10, 2, 8);
		Exception ion = assertThrows(Exception.class, () -> Atom.buildAtom(11, new int[]{2, 8}));
		assertTrue(ion.getMessage().contains("does not exist"));

		// Neon has no electronegativity, so the molecule fails instead of leaving properties null.
		assertThrows(Exception.class, () -> molecule(neon, 1, Atom.buildAtom(11, new int[]{2, 8, 1}), 1));

		Exception noProtons = assertThrows(Exception.class, () -> new Atom().buildAllProperties());
		assertEquals("Protons are not set! Cannot build atom", noProtons.getMessage());

		// "0 hits found": the molecule keeps its formula and gets no name.
		Molecule none = molecule(Atom.buildAtom(11, new int[]{2, 8, 1}), 1, Atom.buildAtom(8, new int[]{2, 6}), 1);
		// NaO matches none of the server's compounds, so the search reports 0 hits and the formula
		// carries the uncertainty note.
		assertEquals("NaO or NaO (existance is uncertain)", none.properties.getChemical_formula());
		assertNull(none.properties.getMoleculeName());
	}
}
