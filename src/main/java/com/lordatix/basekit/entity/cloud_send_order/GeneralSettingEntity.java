package com.lordatix.basekit.entity.cloud_send_order;

public class GeneralSettingEntity {
}
