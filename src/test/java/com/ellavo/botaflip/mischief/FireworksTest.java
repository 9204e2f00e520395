/*
 * Checks a firework's phase boundaries and fractions against its start time, then checks that the
 * end screen leaves out a dead firework when painting.
 */
package com.ellavo.botaflip.mischief;

import com.ellavo.botaflip.BotaFlipActivity;
import com.ellavo.botaflip.BotaFlipStart;
import com.ellavo.botaflip.mischief.fireworks.Fireworks;
import com.ellavo.botaflip.mischief.manager.MischiefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FireworksTest {

    @Test
    @SuppressWarnings("unchecked")
    public void fireworksRiseExplodeFallDieAndTheEndDropsTheDeadOnes() throws Exception {
        // Started at 1000, the firework rises for 1500 ms, so 1750 is halfway. It explodes until
        // 3000, so 2750 is halfway. It falls for 3000 ms, so 4500 is halfway. It counts as dead
        // only after 6000.
        Fireworks fireworks = new Fireworks(1000);
        assertTrue(fireworks.isRunning(2499));
        assertFalse(fireworks.isRunning(2500));
        assertEquals(0.5f, fireworks.getRunningTime(1750), 0);
        assertTrue(fireworks.isExploding(2999));
        assertFalse(fireworks.isExploding(3000));
        assertEquals(0.5f, fireworks.getExplodingTime(2750), 0);
        assertEquals(0.5f, fireworks.getFallingTime(4500), 0);
        assertFalse(fireworks.isDead(6000));
        assertTrue(fireworks.isDead(6001));

        // A dead firework left in the list would be painted as 120 falling dots.
        BotaFlipStart phone = new BotaFlipStart().launch();
        phone.step("size 2400 1080");
        // Reaches the end screen's list through private fields and adds a firework started 5001 ms
        // ago, which is already dead.
        MischiefManager manager = (MischiefManager) BotaFlipStart.field(phone.activity, BotaFlipActivity.class, "mischiefManager");
        TheEnd theEnd = (TheEnd) BotaFlipStart.field(manager, MischiefManager.class, "theEnd");
        ((List<Fireworks>) BotaFlipStart.field(theEnd, TheEnd.class, "fireworksList")).add(new Fireworks(System.currentTimeMillis() - 5001));
        manager.teaseTheEnd();
        phone.step("wait 200");
        // A single dot leaves no room for the 120 dots a dead firework would add.
        assertEquals(1, phone.frame.dots);
        phone.step("back");
    }
}
