/*
 * Translatable text components for the mod's screens, keyed by "gui.*" translation keys and
 * grouped by screen. Each constant is created once and shared by every caller; VOLUME is the only
 * entry that takes an argument, so it builds a new component on each call.
 */
package talsario.pandoramc.constants;

import net.minecraft.class_2561;
import net.minecraft.class_2588;

public final class TextConstants {

	//main
	public static final class_2561 MAIN_TITLE = new class_2588("gui.main.title");
	public static final class_2561 STATION_LIST = new class_2588("gui.main.stations");
	public static final class_2561 USERNAME = new class_2588("gui.main.username");
	public static final class_2561 PASSWORD = new class_2588("gui.main.password");
	public static final class_2561 SHOW = new class_2588("gui.main.show");
	public static final class_2561 HIDE = new class_2588("gui.main.hide");

	// buttons
	public static final class_2561 LOG_IN = new class_2588("gui.button.login");
	public static final class_2561 LOG_OUT = new class_2588("gui.button.logout");
	public static final class_2561 CREATE_ACCOUNT = new class_2588("gui.button.create_account");

	//add station
	public static final class_2561 ADD_STATION_TITLE = new class_2588("gui.add_station.title");
	public static final class_2561 SEARCH_PROMPT = new class_2588("gui.add_station.search_prompt");
	/**
	 * Though grouped with the add-station texts, this label uses a "gui.button" key;
	 * AddStationScreen uses it for its search button, and SEARCH_PROMPT is drawn above that
	 * screen's search field.
	 */
	public static final class_2561 SEARCH = new class_2588("gui.button.search");

	//settings
	public static final class_2561 SETTINGS_TITLE = new class_2588("gui.settings.title");

	//station info
	public static final class_2561 STATION_INFORMATION_TITLE = new class_2588("gui.station_information.title");

	// signup
	public static final class_2561 CREATE_ACCOUNT_TITLE = new class_2588("gui.create_account.title");
	/**
	 * Unrelated to Identifiers.INFO despite the same name; this one holds the create-account info
	 * key.
	 */
	public static final class_2561 INFO = new class_2588("gui.create_account.info");
	public static final class_2561 WHY = new class_2588("gui.create_account.why");
	public static final class_2561 EMAIL = new class_2588("gui.create_account.email");
	public static final class_2561 BIRTH_YEAR = new class_2588("gui.create_account.birth");
	public static final class_2561 ZIP_CODE = new class_2588("gui.create_account.zipcode");
	public static final class_2561 GENDER = new class_2588("gui.create_account.gender");
	public static final class_2561 GENDER_UNKNOWN = new class_2588("gui.create_account.gender_unknown");
	public static final class_2561 MALE = new class_2588("gui.create_account.gender_male");
	public static final class_2561 FEMALE = new class_2588("gui.create_account.gender_female");
	public static final class_2561 SIGN_UP = new class_2588("gui.create_account.signup");

	/**
	 * The account disclosure comes first, then one question and disclosure key per sign-up field:
	 * password, birth year, zip code and gender.
	 */
	public static final class_2561 ACCOUNT_DISCLOSURE = new class_2588("gui.create_account.account_disclosure");
	public static final class_2561 PASSWORD_QUESTION = new class_2588("gui.create_account.password_question");
	public static final class_2561 PASSWORD_DISCLOSURE = new class_2588("gui.create_account.password_disclosure");
	public static final class_2561 BIRTH_YEAR_QUESTION = new class_2588("gui.create_account.birth_year_question");
	public static final class_2561 BIRTH_YEAR_DISCLOSURE = new class_2588("gui.create_account.birth_year_disclosure");
	public static final class_2561 ZIP_CODE_QUESTION = new class_2588("gui.create_account.zip_code_question");
	public static final class_2561 ZIP_CODE_DISCLOSURE = new class_2588("gui.create_account.zip_code_disclosure");
	public static final class_2561 GENDER_QUESTION = new class_2588("gui.create_account.gender_question");
	public static final class_2561 GENDER_DISCLOSURE = new class_2588("gui.create_account.gender_disclosure");

	// currently playing
	public static final class_2561 CURRENTLY_PLAYING_TITLE = new class_2588("gui.currently_playing.title");

	/**
	 * The volume is passed as a format argument, so VOLUME(50) gives the "gui.settings.volume"
	 * text with 50 filled in by the translation.
	 */
	public static class_2561 VOLUME(int volume) {
		return new class_2588("gui.settings.volume", volume);
	}
}
