package com.zennenor.compasslearningacademy.model;

import java.io.Serializable;

public class ModelOrganizationData implements Serializable {
}
