package com.lordatix.basekit.entity

class RedEnvelopeEntity
