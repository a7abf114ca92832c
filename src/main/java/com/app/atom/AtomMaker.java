/*
 * Builds an element's data by scraping three web pages: a periodic-table page is searched by
 * atomic number to find the element's name, that name selects an encyclopedia article, and the
 * zero-padded number selects an element fact page. The electron shell counts in the article are
 * checked against the given array, and only on a match are the general, atomic, physical and
 * miscellaneous holders filled by regex extraction. The variables p, m and html are reused from
 * step to step, and html is cut down twice, so every later article search sees only the text after
 * the "Element category" header.
 */
package com.app.atom;

import com.app.http.HTTPRequest;
import com.weltedex.atom.properties.AtomicProp;
import com.weltedex.atom.properties.GeneralProp;
import com.weltedex.atom.properties.Isotopes;
import com.weltedex.atom.properties.MiscProp;
import com.weltedex.atom.properties.PhysicalProp;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AtomMaker extends Atom {

	/**
	 * Results go into the passed-in holders and the given atom, not into this object; network or
	 * parsing failures in unguarded steps leave the constructor as exceptions.
	 */
	public AtomMaker(int neutrons, int protons, int electrons[], GeneralProp g, 
			AtomicProp apr, PhysicalProp phy, MiscProp mis, Isotopes iso, Atom atom) throws Exception {

		String web_resource = "http://www.ptable.com/";
		HTTPRequest httpr = new HTTPRequest();

		String html = httpr.getHTML(web_resource, "GET");

		Pattern p;
		Matcher m;
		String element_name = "";

		try {
			// Takes exactly 100 characters after the atomic-number attribute and reads the text of
			// the first em element inside them; a missing match or tag throws, and the catch turns
			// any such failure into one error.
			p = Pattern.compile("(strong an=\"" + protons + "\">.{100})");
			m = p.matcher(html);
			m.find();
			element_name = m.group(0).substring(m.group(0).indexOf("<em"));
			element_name = element_name.substring( 
					element_name.indexOf(">") + 1,  element_name.indexOf("</em>"));
		} catch (Exception e) {
			throw new Exception("This atom is non existant!");
		}

		html = httpr.getHTML("http://en.wikipedia.org/wiki/" + element_name, "GET");
		// "%03d" pads the number to three digits, so 6 becomes "006" in the page name.
		String extra_html = httpr.getHTML(	"http://education.jlab.org/itselemental/ele"	+ 
				String.format("%03d", protons) 	+ ".html", "GET");
		// the isotope page is requested, but its content is not used
		httpr.getHTML("http://education.jlab.org/itselemental/iso" + 
				String.format("%03d", protons) 	+ ".html", "GET");
		atom.setMoreInfo("( http://en.wikipedia.org/wiki/" + element_name + " ) or ( " 
				+ "http://education.jlab.org/itselemental/ele" + 
				String.format("%03d", protons) 	+ ".html" + " )" );
		
		//electron config
		p = Pattern.compile("(>Electron configuration.{410})");
		m = p.matcher(html);
		m.find();		
		// Picks the first line break followed only by digits, commas, pipes or spaces out of a
		// 410-character window after the configuration header.
		p = Pattern.compile("(<br />(?:[0-9]|[,| ])+)");
		m = p.matcher(m.group(0));
		m.find();	
		String sub_html = m.group(0)
				.replaceAll("<br />|</td>|<i>", "");		
		boolean el_config_isright = false;
		// Splitting on runs of non-digits turns shell counts such as "2, 8, 1" into ["2","8","1"].
		String temp[] = sub_html.split("[^0-9]+");
		// The flag is set only after each compared count matches; a length difference or an empty
		// array leaves it false, which leads to the exception below.
		if (temp.length == electrons.length) {
			for (int i = 0; i < temp.length; i++) {
				if (electrons[i] != Integer.valueOf(temp[i])) {
					el_config_isright = false;
					break;
				}
				el_config_isright = true;
			}
		} 
		if (el_config_isright) {
			//general props

			html = html.split("title=\"Atomic number\">number</a></th><td>")[1];							
			// Indexing [1] throws if the atomic-number header is missing; the description is the
			// text up to the next cell end.
			g.setDescription(
					html.substring(0, html.indexOf("</td>", 0))
					);
			// From here html holds only the text after this header, so later patterns cannot match
			// anything earlier in the article.
			html = html.split("Element category</a></th>")[1];
			// Links and breaks become spaces, and the single pass of double-space replacement
			// turns three spaces into two.
			g.setChemical_series(
					html.substring(0, html.indexOf("</td>", 0))						
					.replaceAll("<br />|<td>|</a>|<a href=\".+\">", " ")
					.trim()
					.replace("  ", " ")
					);				
			p = Pattern.compile("(title=\"Density\">(?:d|D)ensity</a>.{550})");
			m = p.matcher(html);
			m.find();
			// The offset 4 skips the "<td>" tag, so the value runs from just after the first cell
			// opening to the first cell end in the 550-character window.
			g.setDensity(m.group(0)
					.substring(m.group(0).indexOf("<td>") + 4, m.group(0).indexOf("</td>", 0))
					.replaceAll("</sup>|â|Â|^|<sup>|<a href=.+\">|</a>\\)<br />|<sup.+</a>|</i>|]|<span>.+</a>", "")
					.replace("’", "-")
					.replace("(", "")
					.replace("kPa", "kPa, ")
					.replace("€“", "-")
					.replace("<i>predicted", "(predicted")
					.replace("<i>extrapolated", "(extrapolated")
					.trim()
					);
			// Guarded fields fall back to a placeholder; unguarded ones such as density propagate
			// their exceptions.
			try {
				p = Pattern.compile("(Mohs hardness</a></th><td>.{50})");
				m = p.matcher(html);
				m.find();
				g.setHardness(m.group(0)
						.substring(m.group(0).indexOf("<td>") + 4, m.group(0).indexOf("</td>", 0))
						.replaceAll("<br />", " ")
						);	
			} catch (Exception e) {
				g.setHardness("none/unknown");			
			}
			try {
				p = Pattern.compile("(<strong>Period Number:</strong> [0-9]+&nbsp;)");
				m = p.matcher(extra_html);
				m.find();
				// The offset 10 is the length of "</strong> ", so "<strong>Period Number:</strong>
				// 3&nbsp;" yields 3; any failure stores 0.
				g.setPeriod(Integer.valueOf(
						m.group(0)
						.substring(m.group(0).indexOf("</strong> ") + 10, m.group(0).indexOf("&nbsp;", 0))
						)
						);	
			} catch (Exception e) {
				g.setPeriod(0);			
			}
			try {
				p = Pattern.compile("(<strong>Group Number:</strong> [0-9]+&nbsp;)");
				m = p.matcher(extra_html);
				m.find();
				g.setGroup(Integer.valueOf(
						m.group(0)
						.substring(m.group(0).indexOf("</strong> ") + 10, m.group(0).indexOf("&nbsp;", 0))
						)
						);	
			} catch (Exception e) {
				g.setGroup(0);			
			}
			
			//atomic props
			p = Pattern.compile("(<strong>Atomic Weight:</strong> (?:[0-9]|\\.)+</p>)");
			m = p.matcher(extra_html);
			m.find();
			// The atomic weight is kept as text, taken between the label and the paragraph end.
			apr.setAtomic_weight(
				m.group(0)
				.substring(m.group(0).indexOf("</strong> ") + 10, m.group(0).indexOf("</p>", 0))
				);							
			try {
				p = Pattern.compile("(title=\"Atomic radius\">Atomic radius</a>.+"
						+ "(?:>[0-9]+\\.?[0-9]+?</a> <a|pm</a></td>))");
				m = p.matcher(html);
				m.find();
				// Takes the first run of digits, dots and spaces between tag brackets from the
				// radius row and appends " pm".
				p = Pattern.compile("(>(?:[0-9]|\\.| )+<)");
				m = p.matcher(m.group(0));
				m.find();
				apr.setAtomic_radius(m.group(0).replaceAll("<|>", "").trim() + " pm");
			} catch (Exception e) {
				apr.setAtomic_radius("unknown");			
			}
			p = Pattern.compile("(title=\"Covalent radius\">Covalent radius</a>.+pm</td>)");
			m = p.matcher(html);
			m.find();
			p = Pattern.compile("(<td>.+[0-9]+(?:.+)?<(?:sup|/td>))");
			m = p.matcher(m.group(0));
			m.find();
			// The match starts with "<td>", so the first split element is empty and temp[1] is the
			// first number: "<td>144±4 pm<sup" gives ["", "144", "4"] and stores "144 pm".
			temp = m.group(0).split("[^0-9]+");
			apr.setCovalent_radius(temp[1] + " pm");
			try {
				p = Pattern.compile("(title=\"Van der Waals radius\">Van der Waals radius"
						+ "</a></th><td>.+pm</td>)");
				m = p.matcher(html);
				m.find();
				p = Pattern.compile("(>[0-9]+.+pm)");
				m = p.matcher(m.group(0));
				m.find();
				apr.setVanderwaals_radius(
						m.group(0).replaceAll(">|</a>", "")
						.trim()
						);							
			} catch (Exception e) {
				apr.setVanderwaals_radius("unknown");
			}
			p = Pattern.compile("(strong>Oxidation States:</strong>.+</p><div)");
			m = p.matcher(extra_html);
			m.find();
			// The text between the label end and the closing paragraph is stored with those tags
			// removed.
			p = Pattern.compile("(</strong>.+</p><div)");
			m = p.matcher(m.group(0));
			m.find();
			apr.setOxidation_state(
					m.group(0).replaceAll("</strong>|</p>|<div", "")
					.trim()
					);
			try {
				p = Pattern.compile("(title=\"Crystal structure\">Crystal structure</a></th>.{400})");
				m = p.matcher(html);
				m.find();
				// Reads the link text after the first title attribute in the 400-character window,
				// with the attribute stripped.
				p = Pattern.compile("( title.+\">.+</a><div)");
				m = p.matcher(m.group(0));
				m.find();
				apr.setCrystal_structure(
						m.group(0).replaceAll("title=\".+\">|</a><div", "")
						.trim()
						);			
			} catch (Exception e) {
				apr.setCrystal_structure("none/unknown");
			}
			//physical props
			p = Pattern.compile("(<strong>Phase at Room Temperature:</strong>.+</p.+p><strong>Element)");
			m = p.matcher(extra_html);
			m.find();
			phy.setState_matter(
					m.group(0)
					.substring(m.group(0).indexOf("</strong>") + 9, m.group(0).indexOf("</p>", 0))
					.trim()
					);
			p = Pattern.compile("(<p><strong>Melting Point:</strong>.+</p.+p>"
					+ "<strong>Boiling)");
			m = p.matcher(extra_html);
			m.find();
			phy.setMelting_point(
					m.group(0)
					.substring(m.group(0).indexOf("</strong>") + 9, m.group(0).indexOf("</p>", 0))
					.replace("&deg;C", "ºC")
					.replace("&deg;F", "ºF")
					.trim()
					);
			p = Pattern.compile("(<p><strong>Boiling Point:</strong>.+</p.+p>"
					+ "<strong>Density)");
			m = p.matcher(extra_html);
			m.find();
			phy.setBoiling_point(
					m.group(0)
					.substring(m.group(0).indexOf("</strong>") + 9, m.group(0).indexOf("</p>", 0))
					.replace("&deg;C", "ºC")
					.replace("&deg;F", "ºF")
					.trim()
					);
			try {
				p = Pattern.compile("(title=\"Magnetism\">Magnetic ordering</a></th>.+?</a>)");
				m = p.matcher(html);
				m.find();
				// Takes the first lowercase word inside a link within the magnetic-ordering row.
				p = Pattern.compile("(\">[a-z]+?</a>)");
				m = p.matcher(m.group(0));
				m.find();
				phy.setMagnetic_class(
						m.group(0).replaceAll("\"|>|</a>", "")
						.trim()
						);
			} catch (Exception e) {
				phy.setMagnetic_class("none/unknown");			
			}
			// These five physical fields are never scraped and always hold the placeholder.
			phy.setEnthalpy_of_fusion("none/unknown");
			phy.setEnthalpy_of_vaporization("none/unknown");
			phy.setMolar_volume("none/unknown");
			phy.setVapor_pressure("none/unknown");
			phy.setSpeed_of_sound("none/unknown");
			//misc props
			try {
				p = Pattern.compile("(title=\"Electronegativity\">Electronegativity</a>.+?</td>)");
				m = p.matcher(html);
				m.find();
				mis.setElectronegativity(
						m.group(0)
						.replaceAll("title=.+<td>|</td>", "")
						.trim()
						);
			} catch (Exception e) {
				mis.setElectronegativity("none/unknown");
			}
			try {
			p = Pattern.compile("(title=\"Thermal conductivity\">Thermal conductivity"
					+ "</a></th>.+?</td>)");
			m = p.matcher(html);
			m.find();			
				// Markup and the unit as written on the page are stripped, then a plain-text unit
				// is appended.
				mis.setThermal_conductivity(
						m.group(0).replaceAll("<sup>|title=.+<td>|</sup>|&#160;|</td>"
								+ "|&#[0-9]+;WÂ·m<sup>âˆ’1</sup>Â·K<sup>âˆ’1|<br />", "")
								.replace("WÂ·mâˆ’1Â·Kâˆ’1", "")
								.replace("Ã— 10âˆ’", "x 10^-3")
								.trim()
								+ " W.(m^-1).(K^-1)"								
						);
			} catch (Exception e) {
				mis.setThermal_conductivity("none/unknown");			
			}
			// Electrical conductivity is never scraped and always holds the placeholder.
			mis.setElectric_conductivity("none/unknown");
			try {
				p = Pattern.compile("(title=\"Ionization energy\">Ionization energies.+?<th>)");
				m = p.matcher(html);
				m.find();
				String ionization_temp = m.group(0)
						.replaceAll("title.+?<td>|<i>|</i>|<sup.+?<td>", "")
						.trim();
				// The lazy match stops at the next header cell; after tags are removed, the value
				// is cut at the first remaining tag and its unit markers are rewritten as
				// "kJ.mol^-1." labels.
				ionization_temp = ionization_temp.substring(0, ionization_temp.indexOf("<"))
						.replaceAll("kJÂ·mol|\\(prediction\\)", "kJ.mol^-1. ")
						.replace("â€“", "-")
						.replace("(predicted)", "kJ.mol^-1 (predicted). ");
				mis.setIonization_energy(ionization_temp);
			} catch (Exception e) {
				mis.setIonization_energy("none/unknown");			
			}		
			//isotopes
			iso.setIsotopes(new Atom[0]);
		} else {
			// Reached when the scraped shell counts differ from the array in length or in any
			// value.
			throw new Exception("This atom does not exist! "
					+ "(Bad electron/neutron configuration)");
		}
	}


}
