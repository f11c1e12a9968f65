package gg.normetro.vardorvis.tasks;

public class RenderState {
	

	public void setDodgeSpot(int i) {
		this.dodgeSpot = i;
	}

	public int dodgeSpot;


	public void setSafeSpot(boolean safeSpot) {
		this.safeSpot = safeSpot;
	}

	public void setTick(int i) {
		this.tick = i;
	}

	public boolean isSafeSpot() {
		return this.safeSpot;
	}

	public int getTick() {
		return this.tick;
	}

	public int getDodgeSpot() {
		return this.dodgeSpot;
	}





	public boolean safeSpot;


	public int tick;

	public RenderState (int tick, int dodgeSpot, boolean safeSpot) {
		this.tick = tick;
		this.dodgeSpot = dodgeSpot;
		this.safeSpot = safeSpot;
	}
}
