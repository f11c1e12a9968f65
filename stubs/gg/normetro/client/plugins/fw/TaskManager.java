// Stand-in for the host client's plugin framework: runs a plugin's tasks, highest priority first;
// a blocking task that acts ends the round.
package gg.normetro.client.plugins.fw;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.function.Function;

import lombok.Getter;

public class TaskManager {
    @Getter
    private final List<Task> tasks = new ArrayList<>();
    @Getter
    private String currentTask;

    // Each class once, in list order where priorities tie
    public void setTasks(Class<?>[] types, Function<Class<?>, Object> factory) {
        tasks.clear();
        for (Class<?> type : new LinkedHashSet<>(List.of(types))) {
            tasks.add((Task) factory.apply(type));
        }
        tasks.sort(Comparator.comparingInt((Task task) -> task.getDesc().priority()).reversed());
    }

    public void runRound() {
        for (Task task : tasks) {
            if (task.run()) {
                currentTask = task.getDesc().name();
                if (task.getDesc().blocking()) {
                    return;
                }
            }
        }
    }
}
