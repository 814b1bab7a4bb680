package com.bravatra.newimm.updateBate;

/**
 * Only named as a field type (SetActivity); the version check reads VersionNumInfo.
 */
public class UpdateInfo {
}
