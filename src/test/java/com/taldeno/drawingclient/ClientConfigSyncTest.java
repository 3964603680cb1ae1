/*
 * Tests the version check driven by the client config. The first test raises the server's version
 * and expects the update prompt once the app returns to the foreground. The second calls
 * AppConfigurationUtil.checkForUpdate directly with saved configs to show which version codes
 * prompt and how the forced flag changes the dialog.
 */
package com.taldeno.drawingclient;

import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.taldeno.drawingclient.activities.PromotionsActivity;
import com.taldeno.drawingclient.utilities.AppConfigurationUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

/** Job 13: the client config sync and the update prompt. */
public class ClientConfigSyncTest extends ScreenTestBase {

    @Test
    public void aNewerVersionOnTheServerIsOfferedWhenTheAppComesBack() {
        // The server's config is changed under its lock, as every server change in these tests is.
        synchronized (server) {
            server.config.versionCode = 31;
            server.config.versionName = "2.8.0";
        }
        PromotionsActivity promotions = signIn();
        // Showing the screen again brings the app back to the foreground, which starts the client
        // config sync.
        reshow(promotions);

        waitFor("the update prompt", () -> dialog() != null && dialog().isShowing());
        assertEquals("This version is out of date!", dialog().getTitleView().getText().toString());
        assertEquals(31, App.configManager.getVersionCode().intValue());
        assertEquals("DRAWING-DESK", App.configManager.getInternalWifiName());
    }

    @Test
    public void onlyAHigherVersionCodePromptsAndAForcedOneCannotBeDeclined() {
        PromotionsActivity promotions = signIn();

        MaterialDialog before = dialog();
        // Code 30 with forced set opens nothing: assertSame shows that the dialog from before is
        // still the current one.
        App.configManager.saveConfig("2.7.1", 30, true, "DRAWING-DESK");
        AppConfigurationUtil.checkForUpdate(promotions);
        assertSame(before, dialog());

        App.configManager.saveConfig("2.8.0", 31, false, "DRAWING-DESK");
        AppConfigurationUtil.checkForUpdate(promotions);
        assertEquals("This version is out of date!", dialog().getTitleView().getText().toString());
        assertEquals("No Thanks", dialog().getActionButton(DialogAction.NEGATIVE).getText().toString());
        dialog().dismiss();

        // The same version code with forced set swaps the message and hides the No Thanks button,
        // so the prompt cannot be declined that way.
        App.configManager.saveConfig("2.8.0", 31, true, "DRAWING-DESK");
        AppConfigurationUtil.checkForUpdate(promotions);
        assertEquals("This version no longer works correctly... Please update to the latest version to continue using. Make sure your tablet has an internet connection!",
                dialogText());
        assertNotEquals(View.VISIBLE, dialog().getActionButton(DialogAction.NEGATIVE).getVisibility());
    }
}
