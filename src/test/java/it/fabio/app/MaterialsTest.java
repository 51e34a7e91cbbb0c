/*
 * Adds two categories through the materials screen, opens each category's materials list and adds
 * two materials to the first. It then deletes a category by long press. The counts show that
 * materials are kept per category: the second category, opened after the first holds two
 * materials, shows none.
 */
package it.fabio.app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Materials: categories from Main's "materiali" button, the materials of each category. */
@RunWith(RobolectricTestRunner.class)
public class MaterialsTest {

	private static void addCategory(ActivityController<DisplayActivity13> categories, String name)
			throws Exception {
		Ui.click(categories.get(), R.id.btnAdd13);
		Activity form = Ui.open(categories.get()).get();
		Ui.type(form, R.id.cat_editTxt, name);
		Ui.click(form, R.id.save_btn);
		Ui.back(categories);
	}

	private static void addMaterial(ActivityController<DisplayActivity12> materials, String code,
			String description) throws Exception {
		Ui.click(materials.get(), R.id.btnAdd12);
		Activity form = Ui.open(materials.get()).get();
		Ui.type(form, R.id.codice_editTxt, code);
		Ui.type(form, R.id.descr_editTxt, description);
		// Supplier and both prices are the same for every material; only code and description
		// vary.
		Ui.type(form, R.id.forn_editTxt, "Rossi forniture");
		Ui.type(form, R.id.pra_editTxt, "1.5");
		Ui.type(form, R.id.prv_editTxt, "2.5");
		Ui.click(form, R.id.save_btn);
		Ui.back(materials);
	}

	@Test
	public void categoriesHoldTheirOwnMaterials() throws Exception {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		Ui.click(main, R.id.btnmat);
		ActivityController<DisplayActivity13> categories = Ui.open(main);
		addCategory(categories, "Elettrico");
		addCategory(categories, "Idraulico");
		assertEquals(2, Ui.rows(categories.get(), R.id.List13));

		Ui.tap(categories.get(), R.id.List13, 0);
		ActivityController<DisplayActivity12> electric = Ui.open(categories.get());
		// The materials screen shows the name of the category that was tapped.
		assertEquals("Elettrico", Ui.text(electric.get(), R.id.textViewCat));
		addMaterial(electric, "101", "Cavo 1,5 mm2");
		addMaterial(electric, "102", "Interruttore");
		assertEquals(2, Ui.rows(electric.get(), R.id.List12));

		Ui.tap(categories.get(), R.id.List13, 1);
		ActivityController<DisplayActivity12> plumbing = Ui.open(categories.get());
		assertEquals(0, Ui.rows(plumbing.get(), R.id.List12));

		// A long press on the second category, then the confirming answer, deletes it and leaves
		// one row.
		Ui.longPress(categories.get(), R.id.List13, 1);
		Ui.pressYes();
		assertEquals(1, Ui.rows(categories.get(), R.id.List13));
	}
}
