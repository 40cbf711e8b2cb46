/*
 * Holds an openModule request's module id and parameter map as ModuleRequest parsed them; the
 * package-private constructor keeps creation inside this package.
 */
package us.renbenix.webview.js.request;

import java.util.Map;

/**
 * openModule: the module to open and its parameters.
 */
public class ModuleCommand {

    private final String moduleId;
    private final Map<String, Object> parameters;

    ModuleCommand(String moduleId, Map<String, Object> parameters) {
        this.moduleId = moduleId;
        this.parameters = parameters;
    }

    public String getModuleId() {
        return moduleId;
    }

    public Map<String, Object> getParameters() {
        return parameters;
    }
}
