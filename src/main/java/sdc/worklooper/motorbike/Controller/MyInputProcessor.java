package sdc.worklooper.motorbike.Controller;

import com.badlogic.gdx.InputAdapter;

/**
 * Input processor that handles nothing; screens override the events they use.
 */
public class MyInputProcessor extends InputAdapter {
}
