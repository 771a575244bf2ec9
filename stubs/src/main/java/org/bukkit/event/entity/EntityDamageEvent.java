// Stand-in for the Bukkit API.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class EntityDamageEvent extends Event {
    private final Entity entity;

    /**
     * Unlike Bukkit's, takes only the entity: no damage cause, amount or cancellation.
     */
    public EntityDamageEvent(Entity damagee) {
        this.entity = damagee;
    }

    public Entity getEntity() {
        return entity;
    }
}
