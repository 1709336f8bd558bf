/*
 * Station search screen: when signed in it shows a text field, a search button and a results list;
 * the not-signed-in hooks draw and handle nothing. The button passes the query to the shared
 * Pandora instance's advanced search, whose callback pushes the latest results into the results
 * widget.
 */
package talsario.pandoramc.guis.screens;

import talsario.pandoramc.PandoraMC;
import talsario.pandoramc.constants.TextConstants;
import talsario.pandoramc.guis.screens.abstracts.AbstractPandoraScreen;
import talsario.pandoramc.guis.widgets.SearchResultsWidget;
import talsario.pandoramc.pandora.utils.Extensions;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2585;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_4587;

@Environment(EnvType.CLIENT)
public class AddStationScreen extends AbstractPandoraScreen {

	class_342 searchField;
	SearchResultsWidget searchResultsWidget;

	public AddStationScreen(class_437 parent) {
		super(TextConstants.ADD_STATION_TITLE, parent);
	}

	@Override
	protected void initSignedIn() {
		//Search bar
		if (searchField == null) {
			// Width leaves a 5 margin, a gap and the 50-wide button: with a screen width of 400
			// the field spans x 5 to 340 and the button spans 345 to 395.
			searchField = new class_342(field_22793, 5, 55, field_22789 - 5 - 10 - 50, 20, class_2585.field_24366);
		}
		searchField.method_25358(field_22789 - 5 - 10 - 50);
		field_22786.add(searchField);

		//search button
		method_25411(new class_4185(field_22789 - 50 - 5, 55, 50, 20, TextConstants.SEARCH, button -> {
			String searchQuery = searchField.method_1882();
			// Empty or whitespace-only queries send no search.
			if (searchQuery.equals("") || Extensions.isNullOrWhiteSpace(searchQuery)) return;
			// The callback reads the results at the time it runs, not when the search is queued.
			PandoraMC.PANDORA.queueAdvancedSearch(searchQuery, () -> searchResultsWidget.updateResults(PandoraMC.PANDORA.getAdvancedSearchResults().get()));
		}));

		//search results
		if (searchResultsWidget == null) {
			// The list spans from y 80, below the search row, to 5 above the screen bottom.
			searchResultsWidget = new SearchResultsWidget(field_22787, this, field_22789, field_22790, 80, field_22790 - 5, 32);
		}
		searchResultsWidget.method_25323(field_22789, field_22790, 80, field_22790 - 5);
		field_22786.add(searchResultsWidget);
	}

	@Override
	protected void initNotSignedIn() {

	}

	@Override
	public void renderSignedIn(class_4587 matrices, int mouseX, int mouseY, float delta) {
		// Both are null until initSignedIn has run, so rendering before init draws nothing.
		if (searchResultsWidget != null) searchResultsWidget.method_25394(matrices, mouseX, mouseY, delta);
		if (searchField != null) {
			method_27535(matrices, field_22793, TextConstants.SEARCH_PROMPT, 5, 43, -1);
			searchField.method_25359(matrices, mouseX, mouseY, delta);
		}
	}

	@Override
	public void renderNotSignedIn(class_4587 matrices, int mouseX, int mouseY, float delta) {

	}

	@Override
	protected boolean mouseClickedSignedIn(double mouseX, double mouseY, int button) {
		// Returning false marks the click as not handled here.
		return false;
	}

	@Override
	protected boolean mouseClickedNotSignedIn(double mouseX, double mouseY, int button) {
		return false;
	}
}
