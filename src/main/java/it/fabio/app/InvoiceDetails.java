/*
 * Plain data holder for one invoice line, with public fields and no logic.
 */
package it.fabio.app;

public class InvoiceDetails {
	public int quantity;
	public String itemCode;
	public String itemName;
	public Double price;
	public Double total;
}
