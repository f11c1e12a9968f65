package gg.normetro.vardorvis.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.vardorvis.SquireVardorvis;
import gg.normetro.vardorvis.SquireVardorvisConfig;

import javax.inject.Inject;

import net.unethicalite.api.movement.Movement;

@TaskDesc(name="Toggling run", priority = Integer.MAX_VALUE)
public class ToggleRunTask extends Task {
	private final SquireVardorvis plugin;

	private final SquireVardorvisConfig config;

	@Inject
	ToggleRunTask(SquireVardorvis plugin, SquireVardorvisConfig config) {
		this.plugin = plugin;
		this.config = config;
	}


	@Override
	public boolean run() {
		if ( Movement.isRunEnabled() ) {

			return constants[0] != 0;
		}
		
		if ( isLessThan(Movement.getRunEnergy(), constants[1])) {
			return constants[0] != 0;
		}

		Movement.toggleRun();
		return constants[2] != 0;
	}


	private static int[] constants;


	static {
		initConstants();
	}

	private static void initConstants() {
		constants = new int[3];
		constants[0] = (62 + 66 - 75 + 120 ^ 8 + 42 - -51 + 38) & (0xcb ^ 0xa4 ^ (0x51 ^ 0x18) ^ -" ".length());
		constants[1] = 0xc ^ 0x6;
		constants[2] = " ".length();
		
	}


	private static boolean isLessThan(int a, int b) {
		return a < b;
	}

}
