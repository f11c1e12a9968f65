// Stand-in for the host client's plugin framework: one step of a plugin's work; run() returns true when it acted.
package gg.normetro.client.plugins.fw;

public abstract class Task {
    public abstract boolean run();

    public TaskDesc getDesc() {
        return getClass().getAnnotation(TaskDesc.class);
    }

    protected void sleep(int millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
