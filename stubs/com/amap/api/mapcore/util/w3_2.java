// Stand-in for the map SDK's obfuscated task pool w3_2: d is the shared pool, a(F2_2) queues a task.
package com.amap.api.mapcore.util;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class w3_2 {
    public static final w3_2 d = new w3_2();
    public final BlockingQueue<F2_2> tasks = new LinkedBlockingQueue<>();

    public void a(F2_2 task) {
        tasks.add(task);
    }
}
