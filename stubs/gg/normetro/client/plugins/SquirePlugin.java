// Stand-in for the host client's plugin framework: a plugin made of tasks. It is a Guice module so
// that its @Provides methods serve the injector, and runs one round of its tasks on each game tick.
package gg.normetro.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.Module;

import gg.normetro.client.plugins.fw.TaskManager;

import java.time.Instant;

import lombok.Getter;
import lombok.Setter;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;

public abstract class SquirePlugin implements Module {
    @Getter
    private final TaskManager manager = new TaskManager();
    @Getter
    private Instant started;
    @Getter
    @Setter
    private boolean paintDisabled;
    @Inject
    private Injector injector;

    protected abstract Class<?>[] tasks();

    protected abstract void onStart();

    protected abstract void onStop();

    @Override
    public void configure(Binder binder) {
    }

    public void startUp() {
        manager.setTasks(tasks(), injector::getInstance);
        started = Instant.now();
        onStart();
    }

    public void shutDown() {
        onStop();
    }

    @Subscribe
    public void onGameTick(GameTick tick) {
        manager.runRound();
    }
}
