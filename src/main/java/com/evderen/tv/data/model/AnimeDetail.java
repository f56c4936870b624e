/*
 * Extends the summary model with two nested Gson structures. Relations hold edges, each with a
 * relation type and a node; recommendations hold nodes, each with a recommended media item.
 * getRelatedAnimeList flattens both into one display list, walking relations first and
 * recommendations second. One id set is shared across both passes, so the first occurrence of an
 * id wins and the item's own id is never returned.
 */
package com.evderen.tv.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Detailed anime model containing full description and relations.
 */
public class AnimeDetail extends AnimeSummary implements Serializable {
    @SerializedName("recommendations")
    private Recommendations recommendations;

    @SerializedName("relations")
    private Relations relations;

    public Relations getRelations() {
        return relations;
    }

    public Recommendations getRecommendations() {
        return recommendations;
    }

    /**
     * Extracts all unique, non-adult, released anime-only related/recommended items.
     * Excludes manga, novels, and one-shots.
     */
    public List<AnimeSummary> getRelatedAnimeList() {
        // Relation edges are added before recommendations, so a title that appears in both keeps
        // its position from the relations pass.
        List<AnimeSummary> items = new ArrayList<>();
        Set<Integer> seen = new HashSet<>();
        seen.add(getId()); // prevent self-recommendation

        // Prioritize anime relations first
        if (relations != null && relations.edges != null) {
            for (RelationEdge edge : relations.edges) {
                if (edge != null && edge.node != null) {
                    AnimeSummary node = edge.node;

                    // isUnreleased matches status text such as NOT_YET_RELEASED, so announced but
                    // unaired titles are dropped along with adult ones.
                    if (node.isAdult() || node.isUnreleased()) continue;

                    // Filter out non-anime formats
                    String type = node.getType();
                    // getType and getFormat return ANIME and TV when their fields are null, so
                    // entries that lack these fields pass this filter.
                    if ("MANGA".equalsIgnoreCase(type) || "NOVEL".equalsIgnoreCase(type)) continue;
                    String format = node.getFormat();
                    if ("MANGA".equalsIgnoreCase(format) || "NOVEL".equalsIgnoreCase(format) || "ONE_SHOT".equalsIgnoreCase(format)) {
                        continue;
                    }

                    // Set.add returns false for an id already seen, so one call both tests the id
                    // and records it; for example, ids 5, 7, 5 yield items 5 and 7.
                    if (seen.add(node.getId())) {
                        items.add(node);
                    }
                }
            }
        }

        // Append recommendations
        if (recommendations != null && recommendations.nodes != null) {
            // Recommendations skip the format filter; only the adult, unreleased and duplicate
            // checks apply to them.
            for (RecommendationNode rNode : recommendations.nodes) {
                if (rNode != null && rNode.mediaRecommendation != null) {
                    AnimeSummary node = rNode.mediaRecommendation;

                    if (node.isAdult() || node.isUnreleased()) continue;

                    if (seen.add(node.getId())) {
                        items.add(node);
                    }
                }
            }
        }

        return items;
    }

    /**
     * Recommendations nodes structure.
     */
    public static class Recommendations implements Serializable {
        @SerializedName("nodes")
        public List<RecommendationNode> nodes;
    }

    public static class RecommendationNode implements Serializable {
        @SerializedName("mediaRecommendation")
        public AnimeSummary mediaRecommendation;
    }

    /**
     * Relations structure.
     */
    public static class Relations implements Serializable {
        @SerializedName("edges")
        public List<RelationEdge> edges;
    }

    public static class RelationEdge implements Serializable {
        @SerializedName("relationType")
        public String relationType;

        @SerializedName("node")
        public AnimeSummary node;
    }
}
