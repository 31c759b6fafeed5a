/*
 * Holds one record of chapter metadata: an index, the ayas count, a start value, an order, a rukus
 * count, three names and a type, all set through the package-private constructor. Each no-argument
 * set method returns its matching field, just as a get method does. order and rukus have no get
 * methods, so outside the package they are read only through setOrder() and setRukus().
 */
package com.meldelio.quranandtafseer.helpers;

public class MetaDataStrClass {
	private int index;
	private int ayas;
	private int start;
	private String nameAr;
	private String nameEn;
	private String nameTl;
	private String Type;

	int rukus;
	int order;

	/**
	 * Arguments arrive as index, ayas, start, order, rukus, then nar, nen, ntl and typ, which
	 * differs from the field order.
	 */
	MetaDataStrClass(int ind, int aya, int st, int or, int ruk, String nar,
			String nen, String ntl, String typ) {
		setIndex(ind);
		setAyas(aya);
		setStart(st);
		order = or;
		rukus = ruk;
		setNameAr(nar);
		setNameEn(nen);
		nameTl = ntl;
		setNameTl(ntl);
		setType(typ);

	}

	public int setIndex() {
		return index;
	}

	public int setAyas() {
		return ayas;
	}

	public int setStart() {
		return start;
	}

	public int setOrder() {
		return order;
	}

	public int setRukus() {
		return rukus;
	}

	public String setNameAr() {
		return nameAr;
	}

	public String setNameEn() {
		return nameEn;
	}

	public String setNameTl() {
		return nameTl;
	}

	public String setType() {
		return Type;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getNameAr() {
		return nameAr;
	}

	public void setNameAr(String nameAr) {
		this.nameAr = nameAr;
	}

	public String getNameEn() {
		return nameEn;
	}

	public void setNameEn(String nameEn) {
		this.nameEn = nameEn;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	public int getAyas() {
		return ayas;
	}

	public void setAyas(int ayas) {
		this.ayas = ayas;
	}

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public String getNameTl() {
		return nameTl;
	}

	public void setNameTl(String nameTl) {
		this.nameTl = nameTl;
	}

}
