/*
 * Looks up a molecule's name and a link to more information on ChemSpider from its chemical
 * formula. setChemical_formula must run before setAllProperties, which reads the formula.
 * setAllProperties searches by formula and follows the first result when the page reports hits. It
 * then stores the page it used as moreinfo and the page text before its first "|" as the name.
 */
package com.app.molecule.properties;

import com.app.http.HTTPRequest;
import com.app.molecule.Molecule;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;

public class Properties {
	private String moreinfo;
	private String moleculeName;
	private String chemical_formula;
	
	public String getMoreinfo() {
		return moreinfo;
	}
	public void setMoreinfo(String moreinfo) {
		this.moreinfo = moreinfo;
	}
	
	public String getChemical_formula() {
		return chemical_formula;
	}
	public void setChemical_formula(String chemical_formula) {
		this.chemical_formula = chemical_formula;
	}
	
	public String getMoleculeName() {
		return moleculeName;
	}
	private void setMoleculeName(String moleculeName) {
		this.moleculeName = moleculeName;
	}
	
	public static String html2text(String html) {
	    return Jsoup.parse(html).text();
	}
	
	public void setAllProperties(Molecule molecule) throws Exception {
		HTTPRequest httpRequest = new HTTPRequest();
		// Molecule may store two candidates, as in "CH4 or H4C (existance is certain)"; only the
		// first token, "CH4", is searched.
		String rawFormula = chemical_formula.split(" ")[0];
		
		String hyperlink = "http://www.chemspider.com/Search.aspx?q=" + rawFormula;
		String html = httpRequest.getHTML(hyperlink, "GET");
		
		String newhyperlink = "";
		boolean use_newhtml = false;
		if (html.contains("hits found") || html.contains("hits returned from")) {
			// The lookbehind stops "10 hits found" from matching as zero hits.
			if (Pattern.compile("(?<![0-9])0 hits found").matcher(html).find()) {
				throw new Exception("This molecule cannot exist");
			}
			Matcher matcher = Pattern.compile("(csVirtualPageView\\(&#39.+?39;\\);)").matcher(html);
			matcher.find();
			// Keeps the text between the first ";" and the last "&" of the matched call, which is
			// the path inside the escaped quotes, and prefixes the site.
			newhyperlink = "http://www.chemspider.com" + matcher.group(0).substring(matcher.group(0).indexOf(";")+1, matcher.group(0).lastIndexOf("&"));
			use_newhtml = true;
		}
		
		String molecule_resource = "";
		if (use_newhtml) {
			molecule_resource = newhyperlink;
		} else {
			molecule_resource = hyperlink;
		}
		
		String newhtml = html2text(httpRequest.getHTML(molecule_resource, "GET"));
		
		setMoreinfo(molecule_resource);
		// If the page text has no "|", indexOf gives -1 and substring throws.
		setMoleculeName(newhtml.substring(0, newhtml.indexOf("|")).trim());
	}
}
