/*
 * Plain data holder for one invoice. Nothing here computes total from the line totals in
 * invoiceDetailsList.
 */
package it.fabio.app;

import java.util.ArrayList;

public class InvoiceObject {
	public int id;
	public String companyName;
	public String companyAddress;
	public String companyCountry;
	public String clientName;
	public String clientAddress;
	public String clientCountry;
	public String clientTelephone;
	public Double total;
	public String date;
	public ArrayList<InvoiceDetails> invoiceDetailsList;

}
