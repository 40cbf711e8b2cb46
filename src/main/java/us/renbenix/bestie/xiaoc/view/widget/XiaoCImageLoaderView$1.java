package us.renbenix.bestie.xiaoc.view.widget;
