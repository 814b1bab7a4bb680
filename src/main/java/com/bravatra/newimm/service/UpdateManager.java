package com.bravatra.newimm.service;

/**
 * Only named as a field type (SetActivity); MainActivity.UpdateAppManager does the update flow.
 */
public class UpdateManager {
}
