package us.renbenix.camerasdk.core;
