package com.lordatix.plat_home_lib.material_circle;
/** TEMP-EXPERIMENT */
public class MaterialCircleActivity extends android.app.Activity {}
