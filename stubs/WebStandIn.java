/*
 * Stand-in web server, not the real sites. No machine here reaches the periodic table, encyclopedia,
 * element fact and chemical search sites that the library reads, so this server answers for them
 * from its own two small tables (elements and compounds). The library is pointed at it with the
 * JVM's proxy settings, so every request arrives here with the site's name in its Host header:
 *   java stubs/WebStandIn.java 8080
 *   java -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=8080 ...
 * Only the JDK is used; tests start it in-process with start(0).
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebStandIn {

	// number, name, symbol, shells, category, density, Mohs hardness, atomic radius, covalent radius,
	// van der Waals radius, crystal structure, magnetic ordering, electronegativity, thermal
	// conductivity, first ionization energy, atomic weight, melting point, boiling point, phase,
	// period, group, oxidation states. An empty hardness or electronegativity leaves its row out of
	// the page (a gas has no hardness, neon no electronegativity).
	static final String[][] ELEMENTS = {
		{"1", "Hydrogen", "H", "1", "diatomic nonmetal", "0.08988 g/L", "", "25", "31", "120", "hexagonal",
			"diamagnetic", "2.20", "0.1805", "1312.0", "1.00794", "14.01 K (-259.14&deg;C or -434.45&deg;F)",
			"20.28 K (-252.87&deg;C or -423.17&deg;F)", "Gas", "1", "1", "+1, -1"},
		{"6", "Carbon", "C", "2, 4", "polyatomic nonmetal", "2.267 g/cm3", "0.5", "70", "77", "170", "hexagonal",
			"diamagnetic", "2.55", "140", "1086.5", "12.0107", "3773 K (3500&deg;C or 6332&deg;F)",
			"5100 K (4827&deg;C or 8721&deg;F)", "Solid", "2", "14", "+4, +2, -4"},
		{"8", "Oxygen", "O", "2, 6", "diatomic nonmetal", "1.429 g/L", "", "60", "66", "152", "cubic",
			"paramagnetic", "3.44", "0.02658", "1313.9", "15.9994", "54.36 K (-218.79&deg;C or -361.82&deg;F)",
			"90.19 K (-182.96&deg;C or -297.33&deg;F)", "Gas", "2", "16", "-2"},
		{"10", "Neon", "Ne", "2, 8", "noble gas", "0.9002 g/L", "", "38", "58", "154", "face-centered cubic",
			"diamagnetic", "", "0.0491", "2080.7", "20.1797", "24.56 K (-248.59&deg;C or -415.46&deg;F)",
			"27.104 K (-246.046&deg;C or -410.883&deg;F)", "Gas", "2", "18", "0"},
		{"11", "Sodium", "Na", "2, 8, 1", "alkali metal", "0.968 g/cm3", "0.5", "186", "166", "227",
			"body-centered cubic", "paramagnetic", "0.93", "142", "495.8", "22.98977",
			"370.87 K (97.72&deg;C or 207.9&deg;F)", "1156 K (883&deg;C or 1621&deg;F)", "Solid", "3", "1", "+1"},
		{"17", "Chlorine", "Cl", "2, 8, 7", "diatomic nonmetal", "3.2 g/L", "", "100", "102", "175", "orthorhombic",
			"diamagnetic", "3.16", "0.0089", "1251.2", "35.453", "171.6 K (-101.5&deg;C or -150.7&deg;F)",
			"239.11 K (-34.04&deg;C or -29.27&deg;F)", "Gas", "3", "17", "+7, +5, +3, +1, -1"},
	};

	// formula, name, id
	static final String[][] COMPOUNDS = {
		{"H2O", "Water", "937"},
		{"CH4", "Methane", "291"},
		{"CO2", "Carbon dioxide", "274"},
		{"NaCl", "Sodium chloride", "5044"},
		{"NaOH", "Sodium hydroxide", "14114"},
		{"C2H6O", "Ethanol", "682"},
		{"C2H6O", "Dimethyl ether", "7956"},
	};

	public static void main(String[] args) throws Exception {
		start(Integer.parseInt(args[0]));
		System.out.println("Stand-in web server on 127.0.0.1:" + args[0]);
	}

	public static HttpServer start(int port) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", WebStandIn::answer);
		server.start();
		return server;
	}

	static void answer(HttpExchange exchange) {
		try {
			String host = exchange.getRequestHeaders().getFirst("Host");
			String path = exchange.getRequestURI().getPath();
			String query = exchange.getRequestURI().getQuery();
			String page = null;
			int status = 200;
			Matcher m;
			if (host.equals("www.ptable.com") && path.equals("/")) {
				page = periodicTable();
			} else if (host.equals("en.wikipedia.org") && path.startsWith("/wiki/")) {
				page = article(path.substring(6));
				if (page == null) {
					status = 404;
					page = "<html><body><p>Wikipedia does not have an article with this exact name.</p></body></html>";
				}
			} else if (host.equals("education.jlab.org")
					&& (m = Pattern.compile("/itselemental/(ele|iso)([0-9]{3})\\.html").matcher(path)).matches()) {
				String[] e = element(Integer.parseInt(m.group(2)));
				if (e != null) page = m.group(1).equals("ele") ? facts(e)
						: "<html><body><h1>Isotopes of the Element " + e[1] + "</h1></body></html>";
			} else if (host.equals("www.chemspider.com") && path.equals("/Search.aspx") && query != null) {
				page = search(query.replaceFirst("^q=", ""));
			} else if (host.equals("www.chemspider.com")
					&& (m = Pattern.compile("/Chemical-Structure\\.([0-9]+)\\.html").matcher(path)).matches()) {
				for (String[] c : COMPOUNDS) {
					if (c[2].equals(m.group(1))) page = structure(c);
				}
			}
			if (page == null) {
				status = 404;
				page = "<html><body><p>Not found</p></body></html>";
			}
			byte[] body = page.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
			exchange.sendResponseHeaders(status, body.length);
			exchange.getResponseBody().write(body);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			exchange.close();
		}
	}

	static String[] element(int number) {
		for (String[] e : ELEMENTS) {
			if (Integer.parseInt(e[0]) == number) return e;
		}
		return null;
	}

	static String periodicTable() {
		StringBuilder page = new StringBuilder("<html><body><table><tr>\n");
		for (String[] e : ELEMENTS) {
			page.append("<td><strong an=\"" + e[0] + "\">" + e[0] + "</strong><abbr>" + e[2] + "</abbr><em>" + e[1]
					+ "</em><small>" + e[15] + "</small></td>\n");
		}
		return page + "</tr></table>\n<p>Periodic table of the elements, one cell for each element of the stand-in's table.</p></body></html>\n";
	}

	static String row(String title, String label, String value) {
		if (value.isEmpty()) return "";
		return "<tr><th><a href=\"/wiki/" + title.replace(' ', '_') + "\" title=\"" + title + "\">" + label
				+ "</a></th><td>" + value + "</td></tr>\n";
	}

	static String article(String title) {
		for (String[] e : ELEMENTS) {
			if (e[1].equalsIgnoreCase(title)) {
				return "<html><body><h1>" + e[1] + "</h1><table class=\"infobox\">\n"
						+ row("Atomic number", "number", e[1].toLowerCase() + ", " + e[2] + ", " + e[0])
						+ row("Element category", "Element category", e[4])
						+ row("Electron configuration", "Electron configuration", "electrons per shell<br />" + e[3])
						+ row("Density", "Density", e[5])
						+ row("Mohs scale of mineral hardness", "Mohs hardness", e[6])
						+ row("Atomic radius", "Atomic radius", e[7] + " <a href=\"/wiki/Picometre\" title=\"Picometre\">pm</a>")
						+ row("Covalent radius", "Covalent radius", e[8] + " pm")
						+ row("Van der Waals radius", "Van der Waals radius", e[9] + " pm")
						+ row("Crystal structure", "Crystal structure", "<a href=\"/wiki/Crystal_system\" title=\"" + e[10]
								+ "\">" + e[10] + "</a><div></div>")
						+ row("Magnetism", "Magnetic ordering", "<a href=\"/wiki/Magnetism\" title=\"" + e[11] + "\">"
								+ e[11] + "</a>")
						+ row("Electronegativity", "Electronegativity", e[12] + " (Pauling scale)")
						+ row("Thermal conductivity", "Thermal conductivity", e[13])
						+ row("Ionization energy", "Ionization energies", "1st: " + e[14] + " kJ/mol")
						+ "<tr><th>Source</th><td>the stand-in's element table</td></tr>\n</table>\n"
						+ "<p>" + e[1] + " is the chemical element with symbol " + e[2] + " and atomic number " + e[0]
						+ ". This article is served by the stand-in web server from its own element table.</p>"
						+ "</body></html>\n";
			}
		}
		for (String[] c : COMPOUNDS) {
			if (c[0].equals(title)) {
				return "<html><body><h1>" + c[0] + "</h1><p>" + c[0] + " is the formula of " + c[1]
						+ ".</p></body></html>\n";
			}
		}
		return null;
	}

	static String facts(String[] e) {
		return "<html><body><h1>The Element " + e[1] + "</h1>\n"
				+ "<p><strong>Atomic Number:</strong> " + e[0] + "</p>\n"
				+ "<p><strong>Atomic Weight:</strong> " + e[15] + "</p>\n"
				+ "<p><strong>Melting Point:</strong> " + e[16] + "</p>\n"
				+ "<p><strong>Boiling Point:</strong> " + e[17] + "</p>\n"
				+ "<p><strong>Density:</strong> " + e[5] + "</p>\n"
				+ "<p><strong>Phase at Room Temperature:</strong> " + e[18] + "</p>\n"
				+ "<p><strong>Element Classification:</strong> " + e[4] + "</p>\n"
				+ "<p><strong>Period Number:</strong> " + e[19] + "&nbsp;&nbsp;&nbsp;<strong>Group Number:</strong> "
				+ e[20] + "&nbsp;</p>\n"
				+ "<p><strong>Oxidation States:</strong> " + e[21] + "</p><div></div>\n</body></html>\n";
	}

	static Map<String, Integer> counts(String formula) {
		Map<String, Integer> counts = new TreeMap<String, Integer>();
		Matcher m = Pattern.compile("([A-Z][a-z]?)([0-9]*)").matcher(formula);
		while (m.find()) {
			counts.merge(m.group(1), m.group(2).isEmpty() ? 1 : Integer.parseInt(m.group(2)), Integer::sum);
		}
		return counts;
	}

	static String search(String formula) {
		StringBuilder links = new StringBuilder();
		String[] hit = null;
		int hits = 0;
		Map<String, Integer> wanted = counts(formula);
		for (String[] c : COMPOUNDS) {
			if (counts(c[0]).equals(wanted)) {
				hit = c;
				hits++;
				links.append("<p><a href=\"/Chemical-Structure." + c[2] + ".html\" onclick=\"csVirtualPageView(&#39;/Chemical-Structure."
						+ c[2] + ".html&#39;);\">" + c[1] + "</a></p>\n");
			}
		}
		if (hits == 1) return structure(hit);
		return "<html><body><p>" + hits + " hits found</p>\n" + links + "</body></html>\n";
	}

	static String structure(String[] c) {
		return "<html><body><h1>" + c[1] + " | " + c[0] + " | ChemSpider ID " + c[2] + "</h1></body></html>\n";
	}
}
