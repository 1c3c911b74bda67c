/*
 * Feeds five scripted command lines to the stub server and asserts the exact transcript the plugin
 * prints, with color codes stripped.
 */
package me.briritra.report;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Server;
import org.junit.Test;

public class ReportTest {
	@Test
	public void reportReachesStaffOncePerCooldown() throws Exception {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream("bob /report eve\nbob /report zed spam\n/report bob spam\nbob /report eve spam bot\nbob /report mod again".getBytes()));
		System.setOut(new PrintStream(output));
		// Only mod holds report.alerts, so only mod should receive the staff alert.
		Server.main(new String[] {"mod:report.alerts", "bob", "eve"});
		// The last expected line is bob's second report refused by the cooldown; the regex strips
		// each section sign together with its code character.
		assertEquals("bob: Correct usage: /report <player> <reason>\nbob: Player not found/offline\nOnly players ingame can use this command.\nbob: Your report has been sent to all online staff members.\nmod: [Report] eve has been reported by bob for spam bot \nbob: You must wait 3 minutes before reporting someone again\n", output.toString().replaceAll("\u00A7.", ""));
	}
}
