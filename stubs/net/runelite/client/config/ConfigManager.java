// Stand-in for the host client (RuneLite client): keeps config values by group and key, answers
// config interfaces through a proxy (a set value, else the item's default) and posts ConfigChanged.
package net.runelite.client.config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import net.runelite.client.eventbus.EventBus;
import net.runelite.client.events.ConfigChanged;

public class ConfigManager {
    private final Map<String, Object> values = new HashMap<>();
    private final EventBus eventBus;

    public ConfigManager(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    public void setConfiguration(String group, String key, Object value) {
        values.put(group + "." + key, value);
        eventBus.post(new ConfigChanged(group, key));
    }

    @SuppressWarnings("unchecked")
    public <T extends Config> T getConfig(Class<T> type) {
        String group = type.getAnnotation(ConfigGroup.class).value();
        InvocationHandler handler = (proxy, method, args) -> {
            ConfigItem item = method.getAnnotation(ConfigItem.class);
            if (item == null || !values.containsKey(group + "." + item.keyName())) {
                return InvocationHandler.invokeDefault(proxy, method, args);
            }
            return values.get(group + "." + item.keyName());
        };
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
    }
}
