package com.zendeza.engine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zendeza.engine.control.Role;
import com.zendeza.engine.level.Level;
import com.zendeza.engine.level.LevelStage;
import com.zendeza.engine.menu.MenuScreen;
import com.zendeza.engine.text.GameText;
import harness.Phone;
import org.junit.jupiter.api.Test;

/** Job 4's rule on civilians: once more than half of the mission's are dead, it is lost. */
class CiviliansTest {
    @Test
    void killingTooManyCiviliansLosesTheMission() {
        Game.toTitle(Game.LEFT_SOFT);
        Game.startMission(0);
        LevelStage wave = Level.getCurrent().getActiveStage();
        for (LevelStage s : Level.getCurrent().stages) {
            for (Role r : s.stageSprites) {
                if (r.getRoleType() == 3 && s != wave) {
                    r.setHp(0); // the civilians of the other waves are already lost
                }
            }
        }
        Phone.waitFor(() -> {
            for (Role r : wave.stageSprites) {
                if (r.getRoleType() == 3 && r.getHp() > 0 && r.getAnimId() != -1) {
                    Game.shoot(r);
                }
            }
            return GameStateManager.getInstance().getResult() != 0;
        }, 60000);
        assertEquals(2, GameStateManager.getInstance().getResult());
        assertEquals(0, Game.player().getHp());
        assertEquals(GameText.resultMessages[2], Game.field(MenuScreen.getInstance(), "message"));
    }
}
