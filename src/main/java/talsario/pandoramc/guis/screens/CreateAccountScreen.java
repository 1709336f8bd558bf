/*
 * Builds an account sign-up form with email, password, birth year, zip code and a three-position
 * gender slider, then checks the entries in order and hands them to
 * PandoraMC.PANDORA.queueCreateUser. Only the not-signed-in hooks do work; the signed-in ones
 * leave the screen empty. initNotSignedIn places every widget relative to the email field.
 * renderNotSignedIn and mouseClickedNotSignedIn repeat the same offsets to draw labels and to
 * hit-test the Show/Hide, info and Why texts, so moving a widget means changing all three methods.
 * The slider and the submit button share state through isMale.
 */
package talsario.pandoramc.guis.screens;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import talsario.pandoramc.PandoraMC;
import talsario.pandoramc.constants.TextConstants;
import talsario.pandoramc.guis.screens.abstracts.AbstractPandoraScreen;
import talsario.pandoramc.guis.widgets.MaskedTextFieldWidget;
import talsario.pandoramc.guis.widgets.TooltipButtonWidget;
import talsario.pandoramc.pandora.events.PandoraExceptionEvent;
import talsario.pandoramc.pandora.exceptions.ErrorCode;
import talsario.pandoramc.pandora.exceptions.PandoraException;
import talsario.pandoramc.pandora.utils.Time;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_2585;
import net.minecraft.class_342;
import net.minecraft.class_3532;
import net.minecraft.class_357;
import net.minecraft.class_437;
import net.minecraft.class_4587;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

@Environment(EnvType.CLIENT)
public class CreateAccountScreen extends AbstractPandoraScreen {

    /**
     * Each widget field holds the instance from the latest init and is passed into the constructor
     * of its own replacement, so it is null on the first call.
     */
    private class_342 emailTextField;
    private MaskedTextFieldWidget passwordTextField;
    private class_342 birthYearTextField;
    private class_342 zipCodeTextField;
    private class_357 genderSliderField;

    /**
     * Has three states: null means no choice, and true or false otherwise. The slider's
     * method_25344 writes it, and both the slider's label and the submit check read it; the submit
     * check rejects null.
     */
    private Boolean isMale = null;

    public CreateAccountScreen(class_437 parent) {
        super(TextConstants.CREATE_ACCOUNT_TITLE, parent);
    }

    @Override
    protected void initSignedIn() {

    }

    @Override
    protected void initNotSignedIn() {
        // All rows share this width, and the email field is centred from it. For example, a screen
        // 400 wide gives x = (400 - 200) / 2 = 100, and later rows copy that x.
        int widgetSize = 200;

        emailTextField = this.method_25411(
            new class_342(
                this.field_22793,
                (this.field_22789 - widgetSize) / 2,
                45,
                widgetSize,
                20,
                emailTextField,
                class_2585.field_24366
            )
        );

        // Rows step 38 down from the email field at y 45: password at 83, birth year and zip at
        // 121, the gender slider at 159, and the button 76 below birth year at 197. This leaves 13
        // pixels above each row for its label.
        passwordTextField = this.method_25411(
            new MaskedTextFieldWidget(
                this.field_22793,
                emailTextField.field_22760,
                emailTextField.field_22761 + 38,
                widgetSize,
                20,
                passwordTextField,
                class_2585.field_24366
            )
        );

        birthYearTextField = this.method_25411(
            new class_342(
                this.field_22793,
                emailTextField.field_22760,
                passwordTextField.field_22761 + 38,
                (widgetSize - 5) / 2,
                20,
                birthYearTextField,
                class_2585.field_24366
            )
        );

        // As wide as the birth year field, (200 - 5) / 2 = 97, and 5 to its right. The row spans
        // 97 + 5 + 97 = 199.
        zipCodeTextField = this.method_25411(
            new class_342(
                this.field_22793,
                birthYearTextField.field_22760 + birthYearTextField.method_25368() + 5,
                passwordTextField.field_22761 + 38,
                birthYearTextField.method_25368(),
                20,
                zipCodeTextField,
                class_2585.field_24366
            )
        );

        // Starts at value 0, matching isMale's initial null.
        genderSliderField = this.method_25411(new class_357(
            birthYearTextField.field_22760,
            birthYearTextField.field_22761 + 38,
            widgetSize,
            20,
            TextConstants.GENDER,
            0.D) {
            {
                // Sets the label once at construction, so it shows the current isMale before the
                // slider is first moved.
                this.method_25346();
            }

            @Override
            protected void method_25346() {
                class_2561 selection;
                // The label follows isMale, not the raw slider value, so it shows whatever
                // method_25344 last stored.
                if (isMale == null) selection = TextConstants.GENDER_UNKNOWN;
                else if (isMale) selection = TextConstants.MALE;
                else selection = TextConstants.FEMALE;

                this.method_25355(selection);
            }

            @Override
            protected void method_25344() {
                // method_15390 spreads the value over 0 to 3 and the result is rounded. Only the
                // ends are special: 0 clears the choice, 3 means male, and 1 or 2 means female.
                // For example, 2.6 rounds to 3 (male) and 0.4 rounds to 0 (unset).
                int selection = (int)Math.round(class_3532.method_15390(0.D, 3.D, this.field_22753));
                if (selection == 0) isMale = null;
                else isMale = (selection == 3);
            }

            @Override
            public void method_25352(class_4587 matrices, int mouseX, int mouseY) {
                // The wrap width is never below 170. For example, a screen width of 400 gives
                // 400 / 2 - 43 = 157, which is raised to 170.
                CreateAccountScreen.this.method_25417(
                    matrices,
                    CreateAccountScreen.this.field_22793.method_1728(
                        TextConstants.GENDER_DISCLOSURE,
                        Math.max(CreateAccountScreen.this.field_22789 / 2 - 43, 170)
                    ),
                    mouseX,
                    mouseY
                );
            }
        });

        this.method_25411(new TooltipButtonWidget(
            emailTextField.field_22760,
            birthYearTextField.field_22761 + 76,
            widgetSize,
            20,
            TextConstants.CREATE_ACCOUNT,
            (button) -> {
                // The checks run in this order. Each failure reports through PandoraExceptionEvent
                // with UNKNOWN_ERROR and returns, so only the first bad entry is reported and
                // nothing is queued.
                String email = this.emailTextField.method_1882();
                Matcher emailMatcher = Pattern.compile(
                    "^[\\w\\.\\-]+\\@[\\w\\.\\-]+\\.[\\w\\-]+$"
                    ).matcher(email);
                if (!emailMatcher.matches()) {
                    PandoraExceptionEvent.EVENT.invoker().onError(
                        PandoraMC.PANDORA, new PandoraException(
                            ErrorCode.UNKNOWN_ERROR, 
                            new Exception("Invalid Email Address")
                            )
                        );
                    return;
                }

                // Read as a char array and passed on as one. At least 6 characters are required,
                // so "abcde" fails and "abcdef" passes.
                char[] password = this.passwordTextField.getPassword();
                if (password.length < 6) {
                    PandoraExceptionEvent.EVENT.invoker().onError(
                        PandoraMC.PANDORA, new PandoraException(
                            ErrorCode.UNKNOWN_ERROR, 
                            new Exception("Invalid Password Length")
                            )
                        );
                    return;
                }

                String birthYearString = this.birthYearTextField.method_1882();
                int birthYearInt;
                // isNumeric runs first so toInt never sees a non-digit string, and toInt gives 0
                // for one too long for an int. The short-circuit assigns birthYearInt only on that
                // path. Years from 1900 through Time.currentYear() pass, both ends inclusive.
                if (
                    !StringUtils.isNumeric(birthYearString) || 
                    (birthYearInt = NumberUtils.toInt(birthYearString)) < 1900 || 
                    birthYearInt > Time.currentYear()
                    ) {
                    PandoraExceptionEvent.EVENT.invoker().onError(
                        PandoraMC.PANDORA, new PandoraException(
                            ErrorCode.UNKNOWN_ERROR, 
                            new Exception("Invalid Birth Year")
                            )
                        );
                    return;
                }

                // Kept as a string, so leading zeros survive. isNumeric is false for an empty
                // string, so a blank zip code is rejected; no length is enforced.
                String zipCodeString = this.zipCodeTextField.method_1882();
                if (!StringUtils.isNumeric(zipCodeString)) {
                    PandoraExceptionEvent.EVENT.invoker().onError(
                        PandoraMC.PANDORA, new PandoraException(
                            ErrorCode.UNKNOWN_ERROR, 
                            new Exception("Invalid Zip Code")
                            )
                        );
                    return;
                }

                if (this.isMale == null) {
                    PandoraExceptionEvent.EVENT.invoker().onError(
                        PandoraMC.PANDORA, new PandoraException(
                            ErrorCode.UNKNOWN_ERROR, 
                            new Exception("A gender must be provided")
                            )
                        );
                    return;
                }

                // isMale is non-null after the check above, so unboxing here cannot fail.
                String genderString = this.isMale ? "male" : "female";

                // The callback calls method_25419 only if PANDORA reports a logged-in session;
                // otherwise this screen and its entries stay as they are.
                PandoraMC.PANDORA.queueCreateUser(email, password, birthYearInt, zipCodeString, genderString, () -> {
                    if (PandoraMC.PANDORA.isLoggedIn()) this.method_25419();
                });
            },
            (button, matrices, mouseX, mouseY) -> {
                // Hover text for the submit button: the account disclosure, wrapped with the same
                // width rule as the gender slider's.
                this.method_25417(
                    matrices,
                    this.field_22793.method_1728(
                        TextConstants.ACCOUNT_DISCLOSURE,
                        Math.max(this.field_22789 / 2 - 43, 170)
                    ),
                    mouseX,
                    mouseY
                );
            }
        ));
    }

    /**
     * Draws nothing when signed in, matching the empty initSignedIn.
     */
    @Override
    public void renderSignedIn(class_4587 matrices, int mouseX, int mouseY, float delta) {

    }

    @Override
    public void renderNotSignedIn(class_4587 matrices, int mouseX, int mouseY, float delta) {
        // Each label sits 13 pixels above its widget's top edge, at the widget's left x.
        method_27535(
            matrices,
            this.field_22793,
            TextConstants.EMAIL,
            emailTextField.field_22760,
            emailTextField.field_22761 - 13,
            0xFFFFFFFF
        );

        method_27535(
            matrices,
            this.field_22793,
            TextConstants.PASSWORD,
            passwordTextField.field_22760,
            passwordTextField.field_22761 - 13,
            0xFFFFFFFF
        );
        // The toggle text sits 5 pixels right of the password field and is centred vertically.
        // With a field 20 high and text height h, the offset is (20 - h) >> 1. It reads Hide while
        // the password is shown and Show otherwise.
        method_27535(
            matrices,
            this.field_22793,
            (this.passwordTextField.getPasswordShown()) ? TextConstants.HIDE : TextConstants.SHOW,
            passwordTextField.field_22760 + passwordTextField.method_25368() + 5,
            passwordTextField.field_22761 + ((passwordTextField.method_25364() - this.field_22793.field_2000) >> 1),
            0xFFFFFFFF
        );

        method_27535(
            matrices,
            this.field_22793,
            TextConstants.BIRTH_YEAR,
            birthYearTextField.field_22760,
            birthYearTextField.field_22761 - 13,
            0xFFFFFFFF
        );

        method_27535(
            matrices,
            this.field_22793,
            TextConstants.ZIP_CODE,
            zipCodeTextField.field_22760,
            zipCodeTextField.field_22761 - 13,
            0xFFFFFFFF
        );

        method_27535(
            matrices,
            this.field_22793,
            TextConstants.GENDER,
            genderSliderField.field_22760,
            genderSliderField.field_22761 - 13,
            0xFFFFFFFF
        );

        // These grey texts are right-aligned to their widget by subtracting the text width from
        // the widget's right edge. mouseClickedNotSignedIn uses the same x and y to detect clicks
        // on them.
        this.method_27535(
            matrices,
            this.field_22793,
            TextConstants.INFO,
            this.passwordTextField.field_22760 + this.passwordTextField.method_25368() - this.field_22793.method_27525(TextConstants.INFO),
            this.passwordTextField.field_22761  - 13,
            0xFF888888
        );

        this.method_27535(
            matrices,
            this.field_22793,
            TextConstants.WHY,
            birthYearTextField.field_22760 + birthYearTextField.method_25368() - this.field_22793.method_27525(TextConstants.WHY),
            birthYearTextField.field_22761  - 13,
            0xFF888888
        );

        this.method_27535(
            matrices,
            this.field_22793,
            TextConstants.WHY,
            zipCodeTextField.field_22760 + zipCodeTextField.method_25368() - this.field_22793.method_27525(TextConstants.WHY),
            zipCodeTextField.field_22761  - 13,
            0xFF888888
        );

        this.method_27535(
            matrices,
            this.field_22793,
            TextConstants.WHY,
            genderSliderField.field_22760 + genderSliderField.method_25368() - this.field_22793.method_27525(TextConstants.WHY),
            genderSliderField.field_22761  - 13,
            0xFF888888
        );
    }

    /**
     * Returns false, so no click is handled here when signed in.
     */
    @Override
    protected boolean mouseClickedSignedIn(double mouseX, double mouseY, int button) {
        return false;
    }

    @Override
    protected boolean mouseClickedNotSignedIn(double mouseX, double mouseY, int button) {
        // The WhyScreen branches call field_22787, so when it is null the method returns false at
        // once, even for the Show/Hide toggle.
        if (this.field_22787 == null) return false;

        // Uses the same position and text as renderNotSignedIn. The text must match the current
        // state, because Hide and Show may differ in width.
        if (isMouseOnString(
            (this.passwordTextField.getPasswordShown()) ? TextConstants.HIDE.getString() : TextConstants.SHOW.getString(),
            passwordTextField.field_22760 + passwordTextField.method_25368() + 5,
            passwordTextField.field_22761 + ((passwordTextField.method_25364() - this.field_22793.field_2000) >> 1),
            mouseX,
            mouseY
        )) {
            // Flips visibility and consumes the click, so the later checks are skipped.
            this.passwordTextField.setPasswordShown(!this.passwordTextField.getPasswordShown());
            return true;
        }

        if (isMouseOnString(
            TextConstants.INFO.getString(), 
            this.passwordTextField.field_22760 + this.passwordTextField.method_25368() - this.field_22793.method_27525(TextConstants.INFO),
            this.passwordTextField.field_22761 - 13,
            mouseX,
            mouseY
        )) {
            // Opens an explanation screen with this screen as its parent. The password field uses
            // the INFO text and the other three fields use WHY.
            this.field_22787.method_1507(
                new WhyScreen(this, TextConstants.PASSWORD_QUESTION, TextConstants.PASSWORD_DISCLOSURE)
            );
            return true;
        }

        if (isMouseOnString(
            TextConstants.WHY.getString(), 
            this.birthYearTextField.field_22760 + this.birthYearTextField.method_25368() - this.field_22793.method_27525(TextConstants.WHY),
            this.birthYearTextField.field_22761 - 13,
            mouseX,
            mouseY
        )) {
            this.field_22787.method_1507(
                new WhyScreen(this, TextConstants.BIRTH_YEAR_QUESTION, TextConstants.BIRTH_YEAR_DISCLOSURE)
            );
            return true;
        }

        if (isMouseOnString(
            TextConstants.WHY.getString(), 
            this.zipCodeTextField.field_22760 + this.zipCodeTextField.method_25368() - this.field_22793.method_27525(TextConstants.WHY),
            this.zipCodeTextField.field_22761 - 13,
            mouseX,
            mouseY
        )) {
            this.field_22787.method_1507(
                new WhyScreen(this, TextConstants.ZIP_CODE_QUESTION, TextConstants.ZIP_CODE_DISCLOSURE)
            );
            return true;
        }

        if (isMouseOnString(
            TextConstants.WHY.getString(), 
            this.genderSliderField.field_22760 + this.genderSliderField.method_25368() - this.field_22793.method_27525(TextConstants.WHY),
            this.genderSliderField.field_22761 - 13,
            mouseX,
            mouseY
        )) {
            this.field_22787.method_1507(
                new WhyScreen(this, TextConstants.GENDER_QUESTION, TextConstants.GENDER_DISCLOSURE)
            );
            return true;
        }

        // Returns false when the click hit none of the five texts.
        return false;
    }
}
