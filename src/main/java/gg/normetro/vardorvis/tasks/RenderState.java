package gg.normetro.vardorvis.tasks;

public class RenderState {
	

	public void setHeight(int i) {
		this.height = i;
	}

	public int height;


	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setWidth(int i) {
		this.width = i;
	}

	public boolean isVisible() {
		return this.visible;
	}

	public int getWidth() {
		return this.width;
	}

	public int getHeight() {
		return this.height;
	}





	public boolean visible;


	public int width;

	public RenderState (int width, int height, boolean visible) {
		this.width = width;
		this.height = height;
		this.visible = visible;
	}
}
